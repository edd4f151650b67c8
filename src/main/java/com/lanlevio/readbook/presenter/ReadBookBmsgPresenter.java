/*
 * Loads a page of a book's chapter catalog and confirms a chapter or whole-book purchase, relaying
 * each network callback to the attached view. Both methods create a fresh model object on every
 * call, so the presenter keeps no state of its own beyond the view reference held by
 * BasePresenter. Each callback checks getView() first, so results that arrive after the view is
 * gone are dropped.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.lanlevio.readbook.contract.ReadBookBmsgContract;
import com.lanlevio.readbook.model.BookCoverModel;
import com.lanlevio.readbook.model.BookShelfItemModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class ReadBookBmsgPresenter extends BasePresenter<ReadBookBmsgContract.View> implements ReadBookBmsgContract.Presenter<ReadBookBmsgContract.View> {


    @Override
    public void getBookCatalogData(String customerId, String bookId, int page, int num) {
        // page and num are handed to the model unchanged; no range check is done here.
        new BookShelfItemModel().getBookCatalogData(customerId, bookId, page, num, new MVPCallBack<CatalogContentBean>() {
            @Override
            public void onPre(Disposable disposable) {
                // The Disposable from onPre is handed to the view and not stored here, so only the
                // view can dispose this request.
                if (getView() != null)
                    getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(CatalogContentBean data) {
                if (getView() != null)
                    getView().getBookCatalogSuccess(data);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null)
                    getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                // Only e.toString() reaches the view, meaning the exception class name and
                // message; the stack trace is lost at this point.
                if (getView() != null)
                    getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null)
                    getView().getDataComplete();
            }
        });
    }

    @Override
    public void confirmSubscribeBook(String bookId, String chapter, String chapterSize, int isAutoOrder,int isBuyAllBook) {
        new BookCoverModel().confirmSubscribeBook(bookId, chapter, chapterSize, isAutoOrder, isBuyAllBook, new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null)
                    getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(VoteBean baseResultBean) {
                // The returned VoteBean is ignored, so the view learns only that the purchase
                // succeeded and gets no result data.
                if (getView() != null)
                    getView().subscribeSuccess();
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null)
                    getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null)
                    getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null)
                    getView().getDataComplete();
            }
        });
    }
}
