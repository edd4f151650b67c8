/*
 * Makes two requests, each relaying its stages to MovieContract.View through an MVPCallBack.
 * getMoiveData asks the model field for data keyed by bannerType and passes the MoviesBean to
 * getMovieSuccess. getMovieBookListData builds its own MovieBookListModel on each call. Its
 * success handler calls getMovieBookListSuccess with no arguments, so the view learns that the
 * list loaded but gets none of its contents. Both requests share the same Disposable, failure and
 * completion view methods.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.MovieBookListBean;
import com.lanlevio.readbook.bean.boostack.MoviesBean;
import com.lanlevio.readbook.contract.MovieContract;
import com.lanlevio.readbook.model.MovieBookListModel;
import com.lanlevio.readbook.model.MovieModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * Loads the movie screen's data by bannerType and the customer's movie book list, using a
 * different model for each request.
 */
public class MoviePresenter extends BasePresenter<MovieContract.View> implements MovieContract.Presenter<MovieContract.View>{
    /**
     * Only getMoiveData uses this field; the book list request uses its own model object.
     */
    private final MovieModel model = new MovieModel();

    @Override
    public void getMoiveData(String bannerType) {
        // bannerType goes to the model unchanged, with no check for null or empty values.
        model.getMovieData(bannerType,new MVPCallBack<MoviesBean>() {
            @Override
            public void onPre(Disposable mDisposable) {
                if (getView() != null) {
                    getView().getDataPre(mDisposable);
                }
            }

            @Override
            public void onSuccess(MoviesBean data) {
                if (getView() != null) {
                    getView().getMovieSuccess(data);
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
    public void getMovieBookListData(String customerId, int page, int num) {
        // A new MovieBookListModel is created on each call, so nothing is shared between two list
        // requests.
        MovieBookListModel model1 = new MovieBookListModel();
        model1.getMovieBookListData(customerId, page, num, new MVPCallBack<MovieBookListBean>() {
            @Override
            public void onPre(Disposable mDisposable) {
                if (getView() != null) {
                    getView().getDataPre(mDisposable);
                }
            }

            @Override
            public void onSuccess(MovieBookListBean data) {
                if (getView() != null) {
                    // The MovieBookListBean is not passed on here; it is discarded when this
                    // handler returns.
                    getView().getMovieBookListSuccess();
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
