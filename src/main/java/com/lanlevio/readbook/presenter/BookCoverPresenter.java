/*
 * Presenter for a book's cover screen. Each public method starts one request on a model and turns
 * the model's five callbacks into calls on the attached view. All methods except getCatalog share
 * the single BookCoverModel made in the constructor; getCatalog builds a fresh BookShelfItemModel
 * on each call. Every request reports its start through getDataPre, failures through
 * getDataException or getDataError, and its end through getDataComplete, so only the success
 * callback differs from method to method. Nothing here stores a result; each one goes straight to
 * the view.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.BookCoverBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.lanlevio.readbook.contract.BookCoverContract;
import com.lanlevio.readbook.model.BookCoverModel;
import com.lanlevio.readbook.model.BookShelfItemModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * The view it drives is BookCoverContract.View, read through the inherited getView() inside each
 * callback rather than held in a field here.
 */
public class BookCoverPresenter extends
        BasePresenter<BookCoverContract.View> implements
        BookCoverContract.Presenter<BookCoverContract.View> {
    /**
     * Shared by every request method except getCatalog. It is final and created once per
     * presenter, so all those requests go through the same model instance.
     */
    private final BookCoverModel model;

    public BookCoverPresenter() {
        model = new BookCoverModel();
    }

    /**
     * Loads cover details for a book. customerId is passed so the response can reflect that user's
     * state.
     */
    @Override
    public void getBookCoverData(final String customerId,String bookId) {
        // The callback forwards each stage of the request to the view. onPre gives the view the
        // request's Disposable, onSuccess delivers the BookCoverBean to getBookCoverSuccess, and
        // the failure handlers report either a BaseModel or the Throwable's text. Each handler
        // first checks getView() for null, so nothing reaches the view while getView() returns
        // null.
        model.getBookCoverData(customerId,bookId, new MVPCallBack<BookCoverBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) {
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(BookCoverBean data) {
                if (getView() != null) {
                    getView().getBookCoverSuccess(data);
                }
            }

            // onException and onError are distinct paths: the first hands the view a BaseModel
            // object whole, the second only a Throwable's text. Every method in this class routes
            // them to getDataException and getDataError in the same way.
            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) {
                    getView().getDataException(baseModel);
                }
            }

            @Override
            public void onError(Throwable t) {
                // t.toString() gives the exception's class name, followed by its message when it
                // has one, so the view receives text rather than the Throwable itself.
                if (getView() != null) {
                    getView().getDataError(t.toString());
                }
            }

            // getDataComplete is the shared end signal for every request in this class, sent
            // whenever the model calls onComplete.
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }

    /**
     * Adds the book to the customer's shelf. The model answers with a CatalogContentBean, which is
     * passed unchanged to addShelfSuccess; start, failure and completion reach the view exactly as
     * in getBookCoverData.
     */
    @Override
    public void addToBookShelf(String customerId, String bookId) {
        model.addToBookShelf(customerId, bookId, new MVPCallBack<CatalogContentBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) {
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(CatalogContentBean data) {
                if (getView() != null) {
                    getView().addShelfSuccess(data);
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
     * Casts a vote for the book. The starCustomerId is passed through to the model unchanged.
     */
    @Override
    public void vote(String customerId, String sts,String bookId, String starCustomerId) {
        // The presenter takes sts before bookId, but it hands bookId before sts to the model, so
        // callers must follow this method's order, not the model's. The VoteBean result goes to
        // voteSuccess.
        model.vote(customerId, bookId,sts, starCustomerId,new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable disposable) {
                getView().getDataPre(disposable);
            }
            @Override
            public void onSuccess(VoteBean data) {
                if (getView() != null) {
                    getView().voteSuccess(data);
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
     * Sends a niu action with the given type. The view is told only that it succeeded; the
     * returned VoteBean is not passed on.
     */
    @Override
    public void clickNiu(String customerId, String commentId, int type) {
        // Only customerId, commentId and type are sent, with no book id.
        // BookReviewPresenter.clickNiu calls this same model method through its own fresh
        // BookCoverModel.
        model.clickNiu(customerId,commentId,type,new MVPCallBack<VoteBean>() {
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
     * Fetches one catalog page of the book for the customer. It uses a new
     * BookShelfItemModel rather than the cover model, and the result goes to getCatalogSuccess.
     */
    @Override
    public void getCatalog(String customerId,String bookId,int page,int num) {
        // A new model object is built on every call and not kept, so nothing here links successive
        // catalog pages; page and num go straight through. The same BookShelfItemModel method
        // backs BookShelfItemPresenter.getBookCatalogData.
        new BookShelfItemModel().getBookCatalogData(customerId,bookId,page,num,new MVPCallBack<CatalogContentBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) {
                    getView().getDataPre(disposable);
                }
            }
            @Override
            public void onSuccess(CatalogContentBean data) {
                if (getView() != null) {
                    getView().getCatalogSuccess(data);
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
     * Confirms a subscription to a chapter of the book for userId. subscribes and dailySubscribes
     * are passed to the model with no range check here. The returned VoteBean is dropped, and the
     * view learns of success only through confirmSubscribeBookSuccess.
     */
    @Override
    public void confirmSubscribeBook(String bookId, String chapterId, String userId
            , int subscribes,int dailySubscribes) {
        model.confirmSubscribeBook(bookId, chapterId, userId
                , subscribes,dailySubscribes, new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable disposable) {
                getView().getDataPre(disposable);
            }
            @Override
            public void onSuccess(VoteBean data) {
                if (getView() != null) {
                    getView().confirmSubscribeBookSuccess();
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
     * Publishes the user's star score for a book.
     */
    @Override
    public void publishScore(String customerId,int starNum,String bookId) {
        // starNum is not range-checked here. On success the VoteBean is dropped and only
        // publishScoreSuccess is called.
        model.publishScore(customerId, starNum, bookId, new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable disposable) {
                getView().getDataPre(disposable);
            }
            @Override
            public void onSuccess(VoteBean data) {
                if (getView() != null) {
                    getView().publishScoreSuccess();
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
     * Reports a share for customerId alone, with no book id. Its VoteBean result goes to
     * voteSuccess, the same view method vote uses, so the view cannot tell the two responses apart
     * by callback.
     */
    @Override
    public void shareInterface(String customerId){
        model.shareInterface(customerId, new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) {
                    getView().getDataPre(disposable);
                }
            }
            @Override
            public void onSuccess(VoteBean data) {
                if (getView() != null) {
                    getView().voteSuccess(data);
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
