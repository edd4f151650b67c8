package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.bookrack.BookShelfBean;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.lanlevio.readbook.contract.BookShelfItemContract;
import com.lanlevio.readbook.model.BookShelfItemModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.Set;

/**
 * Presenter for a bookshelf tab. It loads shelf contents, deletes books and reads catalogs through
 * one BookShelfItemModel.
 */
public class BookShelfItemPresenter extends
        BasePresenter<BookShelfItemContract.View> implements
        BookShelfItemContract.Presenter<BookShelfItemContract.View> {

    private final BookShelfItemModel model;

    public BookShelfItemPresenter(){
        model = new BookShelfItemModel();
    }

    /**
     * Loads the shelf for the given sex and methodType, limited to the range from startNum to
     * endNum.
     */
    @Override
    public void getBookShelfData(int sex, String methodType,int startNum,int endNum) {
        model.getBookShelfData(sex,methodType,startNum,endNum,new MVPCallBack<BookShelfBean>() {
            @Override
            public void onPre(Disposable disposable) {//PRE
                if (getView() != null) {
                    getView().getDataPre(disposable);
                }
            }
            @Override
            public void onSuccess(BookShelfBean data) {//SUCCESS
                if (getView() != null) {
                    getView().getBookShelfSuccess(data);
                }
            }
            // Unlike the other requests, both server exceptions and transport errors collapse into
            // one getBookShelfFailure call, and the details are dropped.
            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) {
                    getView().getBookShelfFailure();
                }
            }
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().getBookShelfFailure();
                }
            }
            @Override
            public void onComplete() {//COMPLETE
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });

    }

    /**
     * Deletes every book in the set in one request. The set type means the same shelf entry cannot
     * be sent twice, as far as the bean's equality allows.
     */
    @Override
    public void requestDeleteBook(int sex, String methodType,Set<BookShelfBean.BookShelfInfoBean> infoBeanSet) {
            model.requestDeleteBook(sex,methodType,infoBeanSet,new MVPCallBack<CatalogContentBean>() {
                @Override
                public void onPre(Disposable disposable) {
                    if (getView() != null) {
                        getView().getDataPre(disposable);
                    }
                }
                @Override
                public void onSuccess(CatalogContentBean data) {
                    if (getView() != null) {
                        // Success carries no data, so the view must update or reload its own list.
                        getView().deleteBookSuccess();
                    }
                }
                @Override
                public void onException(BaseModel baseModel) {
                    if (getView() != null) {
                        getView().getDataException(baseModel);
                    }
                }
                @Override
                public void onError(Throwable t) {
                    if (getView() != null) {
                        getView().getDataError(t.toString());
                    }
                }
                @Override
                public void onComplete() {
                    if (getView() != null) {
                        getView().getDataComplete();
                    }
                }
            });
    }

    /**
     * Fetches the catalog range for a book source and reports it through getBookCatalogSuccess.
     */
    @Override
    public void getBookCatalogData(String bookId, String sourceId,int startNum,int endNum) {
            model.getBookCatalogData(bookId, sourceId,startNum,endNum,new MVPCallBack<CatalogContentBean>() {
                @Override
                public void onPre(Disposable disposable) {
                    if (getView() != null) {
                        getView().getDataPre(disposable);
                    }
                }
                @Override
                public void onSuccess(CatalogContentBean data) {
                    if (getView() != null) {
                        getView().getBookCatalogSuccess(data);
                    }
                }
                @Override
                public void onException(BaseModel baseModel) {
                    if (getView() != null) {
                        getView().getDataException(baseModel);
                    }
                }
                @Override
                public void onError(Throwable t) {
                    if (getView() != null) {
                        getView().getDataError(t.toString());
                    }
                }
                @Override
                public void onComplete() {
                    if (getView() != null) {
                        getView().getDataComplete();
                    }
                }
            });

    }


}
