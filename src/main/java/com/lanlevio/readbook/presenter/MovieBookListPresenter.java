/*
 * Makes three requests through one MovieBookListModel and relays each one's stages to
 * MovieBookListContract.View. getMovieBookListData and getSelectMovieBookListData differ only in
 * the filter fields they send. requestLeaveMessage sends a title, content and type and reports
 * success through requestLeaveMsgSuccess. All three share the same Disposable, failure and
 * completion handlers, and each handler does nothing when getView() returns null.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.MovieBookListBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.MovieBookListContract;
import com.lanlevio.readbook.model.MovieBookListModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * Serves the movie book list in two ways, unfiltered or by a chosen filter, and posts leave
 * messages; both list loads end in getMovieBookListSuccess.
 */
public class MovieBookListPresenter extends BasePresenter<MovieBookListContract.View> implements MovieBookListContract.Presenter<MovieBookListContract.View> {
    /**
     * This single model instance serves all three requests for as long as the presenter exists.
     */
    private final MovieBookListModel model = new MovieBookListModel();

    @Override
    public void getMovieBookListData(String customerId, int page, int num) {
        // page and num go to the model unchanged; paging values are not checked here.
        model.getMovieBookListData(customerId, page, num, new MVPCallBack<MovieBookListBean>() {
            @Override
            public void onPre(Disposable mDisposable) {
                if (getView() != null) {
                    getView().getDataPre(mDisposable);
                }
            }

            @Override
            public void onSuccess(MovieBookListBean data) {
                if (getView() != null) {
                    getView().getMovieBookListSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if (getView() != null) {
                    getView().getDataException(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // Only the exception's class name and message, as given by toString(), reach
                    // the view.
                    getView().getDataError(e.toString());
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

    @Override
    public void getSelectMovieBookListData(String customerId, String bookType, String role, String bookTag , int page, int num) {
        // The filter request passes customerId, bookType, role and bookTag straight to the
        // model; no values are checked here.
        model.getSelectMovieBookListData(customerId, bookType, role, bookTag, page, num, new MVPCallBack<MovieBookListBean>() {
            @Override
            public void onPre(Disposable mDisposable) {
                if (getView() != null) {
                    // This hands the filtered request's Disposable to the same getDataPre as the
                    // unfiltered load, so both requests report to one view method.
                    getView().getDataPre(mDisposable);
                }
            }

            @Override
            public void onSuccess(MovieBookListBean data) {
                if (getView() != null) {
                    // Gives the same view callback as the unfiltered load, so the view cannot tell
                    // which of the two requests the result came from.
                    getView().getMovieBookListSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if (getView() != null) {
                    getView().getDataException(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().getDataError(e.toString());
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

    @Override
    public void requestLeaveMessage(String customerId, String title, String content, int type) {
        // The reply is read as a VoteBean. title, content and type are sent without any check, so
        // empty text reaches the model as given.
        model.requestLeaveMessage(customerId,title,content, type,new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable mDisposable) {
                if (getView() != null) {
                    getView().getDataPre(mDisposable);
                }
            }

            @Override
            public void onSuccess(VoteBean data) {
                // requestLeaveMsgSuccess takes no argument, so the returned VoteBean is dropped
                // here, and the view learns only that the message was accepted.
                if (getView() != null) {
                    getView().requestLeaveMsgSuccess();
                }
            }

            @Override
            public void onException(BaseModel model) {
                if (getView() != null) {
                    getView().getDataException(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().getDataError(e.toString());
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
