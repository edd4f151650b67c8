/*
 * Presenter for a review list. It loads pages of reviews through its own BookReviewModel and sends
 * niu actions through a BookCoverModel created per call, forwarding each result to the view. Both
 * requests report start, failure and completion through the same view methods (getDataPre,
 * getDataException, getDataError and getDataComplete) and differ only in the success callback.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.BookReviewBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.BookReviewContract;
import com.lanlevio.readbook.model.BookCoverModel;
import com.lanlevio.readbook.model.BookReviewModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class BookReviewPresenter extends BasePresenter<BookReviewContract.View>
        implements BookReviewContract.Presenter<BookReviewContract.View> {
    /**
     * Used only by getBookReviewData; clickNiu does not touch it.
     */
    private final BookReviewModel model;

    public BookReviewPresenter() {
        model = new BookReviewModel();
    }

    @Override
    public void getBookReviewData(String customerId, int page, int pageSize) {
        // The request is keyed by customerId, with page and pageSize passed through unchecked, so
        // no book id is involved here. The whole BookReviewBean goes to getBookReviewDataSuccess.
        model.getBookReviewData(customerId, page, pageSize, new MVPCallBack<BookReviewBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) {
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(BookReviewBean data) {
                if (getView() != null) {
                    getView().getBookReviewDataSuccess(data);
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
     * Reuses the cover screen's niu request, BookCoverModel.clickNiu.
     */
    @Override
    public void clickNiu(String customerId, String commentId,int type) {
        // A fresh BookCoverModel is made for each call and dropped afterwards; the model field
        // plays no part. On success the VoteBean is not passed on, and the view only gets
        // clickNiuSuccess.
        BookCoverModel bookCoverModel = new BookCoverModel();
            bookCoverModel.clickNiu(customerId, commentId, type,new MVPCallBack<VoteBean>() {
                @Override
                public void onPre(Disposable disposable) {
                    if (getView() != null) {
                        getView().getDataPre(disposable);
                    }
                }
                @Override
                public void onSuccess(VoteBean data) {
                    if (getView() != null) {
                        getView().clickNiuSuccess();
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
                    // As in the other presenters, the error text is the Throwable's toString, its
                    // class name plus message.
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
