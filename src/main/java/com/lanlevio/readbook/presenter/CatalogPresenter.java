/*
 * Loads a book's catalog page, the read info for one chapter, and a subscription confirmation, and
 * forwards each request's lifecycle events to the catalog view. Each request is made through a
 * model with an MVPCallBack whose onPre, onSuccess, onException, onError and onComplete methods
 * each call a matching view method. All three requests share the same start, exception, failure
 * and complete view hooks, and only their success methods differ. The class also implements
 * CatalogContract.Callback, whose methods at the end forward to the view in the same way.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.CatalogBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.lanlevio.readbook.bean.bookrack.ReadBookLoadNextChapterBean;
import com.lanlevio.readbook.contract.CatalogContract;
import com.lanlevio.readbook.model.BookCoverModel;
import com.lanlevio.readbook.model.BookShelfItemModel;
import com.lanlevio.readbook.model.CatalogModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CatalogPresenter extends BasePresenter<CatalogContract.View> implements CatalogContract.Presenter<CatalogContract.View>,CatalogContract.Callback {
    /**
     * This model is built once with this presenter, which is also a CatalogContract.Callback, so
     * the Callback methods at the end of the class are the ones it is handed.
     */
    private final CatalogModel mCatalogModel=new CatalogModel(this);
    @Override
    public void getCatalog(String customerId, String bookId, int page,int num) {
        // A fresh BookShelfItemModel is made on every call; customerId, bookId, page and num go to
        // it unchanged.
        new BookShelfItemModel().getBookCatalogData(customerId, bookId, page,num, new MVPCallBack<CatalogContentBean>() {
            @Override
            public void onPre(Disposable disposable) {
                // getView() can return null, so each callback checks it first and drops the event
                // when there is no view.
                if(getView()!=null){
                    getView().getCatalogStart();
                }
            }

            @Override
            public void onSuccess(CatalogContentBean bean) {
                if(getView()!=null){
                    // The CatalogContentBean is passed to the view as received.
                    getView().getCatalogSuccess(bean);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if(getView()!=null){
                    getView().getCatalogException(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView()!=null){
                    getView().getCatalogFaiulre(e);
                }
            }

            @Override
            public void onComplete() {
                if(getView()!=null){
                    getView().getCatalogComplete();
                }
            }
        });
    }

    @Override
    public void getReadInfoData(String bookId, String chapterId, String bookSourceId) {
        // Unlike getCatalog, this goes through the shared mCatalogModel field instead of a new
        // model.
        mCatalogModel.getReadInfoData(bookId, chapterId, bookSourceId, new MVPCallBack<ReadBookLoadNextChapterBean.DataBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if(getView()!=null){
                    // This reports the same start event as a catalog load, so the view cannot tell
                    // from it which request began.
                    getView().getCatalogStart();
                }
            }

            @Override
            public void onSuccess(ReadBookLoadNextChapterBean.DataBean bean) {
                if(getView()!=null){
                    // Success is the only view call that differs from the catalog load.
                    getView().getReadInfoDataSuccess(bean);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if(getView()!=null){
                    getView().getCatalogException(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView()!=null){
                    getView().getCatalogFaiulre(e);
                }
            }

            @Override
            public void onComplete() {
                if(getView()!=null){
                    getView().getCatalogComplete();
                }
            }
        });
    }

    @Override
    public void confirmSubscribeBook(String bookId, String chapterId, String sourceId, int isAutoSubscribe, int preDeduction) {
        // A new BookCoverModel is made for each confirmation; isAutoSubscribe and preDeduction are
        // passed through as given.
        new BookCoverModel().confirmSubscribeBook(bookId, chapterId, sourceId, isAutoSubscribe, preDeduction, new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if(getView()!=null){
                    getView().getCatalogStart();
                }
            }

            @Override
            public void onSuccess(VoteBean bean) {
                if(getView()!=null){
                    // The returned VoteBean is not read; the view is only told that the
                    // subscription went through.
                    getView().confirmSubscribeBookSuccess();
                }
            }

            @Override
            public void onException(BaseModel model) {
                if(getView()!=null){
                    getView().getCatalogException(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView()!=null){
                    getView().getCatalogFaiulre(e);
                }
            }

            @Override
            public void onComplete() {
                if(getView()!=null){
                    getView().getCatalogComplete();
                }
            }
        });
    }

    /**
     * These Callback methods carry no request of their own and forward to the same view hooks,
     * each checked for a null view.
     */
    @Override
    public void getCatalogStart() {
        if(getView()!=null){
            getView().getCatalogStart();
        }
    }

    @Override
    public void getCatalogFaiulre(Throwable e) {
        if(getView()!=null){
            getView().getCatalogFaiulre(e);
        }
    }

    @Override
    public void getCatalogComplete() {
        if(getView()!=null){
            getView().getCatalogComplete();
        }
    }

    @Override
    public void setData(List<CatalogBean.DataBean.ArticlesBean> list) {
        if(getView()!=null){
            // The article list goes to the view unchanged, with no copy made here.
            getView().setData(list);
        }
    }

    @Override
    public void setTotalChapter(int count) {
        if(getView()!=null){
            // The count is forwarded as given.
            getView().setTotalChapter(count);
        }
    }
}
