/*
 * Presenter for a bookshelf list. It loads shelf pages, deletes selected books and fetches book
 * catalog pages, all through one BookShelfItemModel, and relays each result to the view. Loading
 * the shelf handles failure differently from the other two requests: both kinds of failure
 * collapse into getBookShelfFailure with no detail. Deletion and catalog fetches instead pass the
 * BaseModel or the error text to getDataException and getDataError. Every callback checks
 * getView() for null before calling the view.
 */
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

public class BookShelfItemPresenter extends
        BasePresenter<BookShelfItemContract.View> implements
        BookShelfItemContract.Presenter<BookShelfItemContract.View> {

    /**
     * Created once in the constructor and shared by all three requests.
     */
    private final BookShelfItemModel model;

    public BookShelfItemPresenter(){
        model = new BookShelfItemModel();
    }

    /**
     * Loads one page of num books from the shelf of the given type for customerId.
     */
    @Override
    public void getBookShelfData(int type, String customerId,int page,int num) {
        model.getBookShelfData(type,customerId,page,num,new MVPCallBack<BookShelfBean>() {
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
            // Both onException and onError call getBookShelfFailure. The view therefore cannot see
            // whether the server reported a problem or the request itself failed, and neither the
            // BaseModel nor the Throwable is passed on.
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
            // Completion still goes to the shared getDataComplete, unlike the failure handlers
            // above.
            @Override
            public void onComplete() {//COMPLETE
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });

    }

    @Override
    public void requestDeleteBook(int type, String customerId,Set<BookShelfBean.BookShelfInfoBean> infoBeanSet) {
            // Sends the whole set of selected shelf entries in one request for the given shelf
            // type. Because it is a Set, an entry added twice is sent once, as far as
            // BookShelfInfoBean's equals allows, and an empty set is not checked here. The
            // returned CatalogContentBean is dropped, and the view only gets deleteBookSuccess.
            model.requestDeleteBook(type,customerId,infoBeanSet,new MVPCallBack<CatalogContentBean>() {
                @Override
                public void onPre(Disposable disposable) {
                    if (getView() != null) {
                        getView().getDataPre(disposable);
                    }
                }
                @Override
                public void onSuccess(CatalogContentBean data) {
                    if (getView() != null) {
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
     * Fetches a catalog page for a book and reports it through getBookCatalogSuccess.
     */
    @Override
    public void getBookCatalogData(String customerId, String bookId,int page,int num) {
            // Uses the same model method as BookCoverPresenter.getCatalog. Failures here use the
            // general getDataException and getDataError rather than getBookShelfFailure.
            model.getBookCatalogData(customerId, bookId,page,num,new MVPCallBack<CatalogContentBean>() {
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
