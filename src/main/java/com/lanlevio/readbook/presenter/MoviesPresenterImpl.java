/*
 * Presenter for the movies screen that pairs outbound requests with inbound results. Data and
 * banner requests go to a MoviesModelImpl built with this presenter as its callback. The model
 * then reports each load through pre, fail, success and complete callbacks, and this class
 * forwards them unchanged to the attached view.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.boostack.BannerBean;
import com.lanlevio.readbook.bean.boostack.MoviesBean;
import com.lanlevio.readbook.contract.MoviesContract;
import com.lanlevio.readbook.model.MoviesModelImpl;
import com.core.base.BasePresenter;

public class MoviesPresenterImpl extends BasePresenter<MoviesContract.View>
        implements MoviesContract.Presenter<MoviesContract.View>, MoviesContract.CallBack {

    /**
     * Created together with the presenter and given this as its callback, so the results of every
     * request come back to this instance rather than to a separate listener.
     */
    private MoviesContract.Model model = new MoviesModelImpl(this);

    @Override
    public void getMoviesData() {
        // Starts the content load only, and its outcome arrives through the getContent callbacks.
        model.getMoviesData();
    }

    @Override
    public void getBannerData() {
        // Starts the banner load, and its results come back through the getBanner callbacks.
        model.getBannerData();
    }

    @Override
    public void getBannerPre() {
        getView().getBannerPre();
    }

    @Override
    public void getBannerFail(String msg) {
        // The banner fail, success and complete callbacks drop results when the view is gone; the
        // banner pre callback does not check.
        if (getView() != null) {
            getView().getBannerFail(msg);
        }
    }

    @Override
    public void getBannerSuccess(BannerBean bannerBean) {
        if (getView() != null) {
            getView().getBannerSuccess(bannerBean);
        }
    }

    @Override
    public void getBannerComplete() {
        if (getView() != null) {
            getView().getBannerComplete();
        }
    }

    @Override
    public void getContentPre() {
        // A content result delivered after the view detaches is dropped.
        if (getView() != null) {
            getView().getContentPre();
        }
    }

    @Override
    public void getContentFail(String msg) {
        if (getView() != null) {
            getView().getContentFail(msg);
        }
    }

    @Override
    public void getContentComplete() {
        if (getView() != null) {
            getView().getContentComplete();
        }
    }

    @Override
    public void getContentSuccess(MoviesBean moviesBean) {
        if (getView() != null) {
            getView().getContentSuccess(moviesBean);
        }
    }
}
