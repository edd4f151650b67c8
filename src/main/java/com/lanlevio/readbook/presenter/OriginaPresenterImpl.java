/*
 * Presenter for the origina screen that forwards content and banner requests to a model and also
 * serves as that model's callback. It passes each pre, fail, success and complete event straight
 * on to the view. Banner and content each have their own set of four callbacks, so the view can
 * follow the two loads separately.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.boostack.BannerBean;
import com.lanlevio.readbook.bean.boostack.OriginaBean;
import com.lanlevio.readbook.contract.OriginaContract;
import com.lanlevio.readbook.model.OriginaModelImpl;
import com.core.base.BasePresenter;

public class OriginaPresenterImpl extends BasePresenter<OriginaContract.View>
        implements OriginaContract.Presenter<OriginaContract.View>, OriginaContract.CallBack {

    /**
     * Constructed with this as its callback when the presenter is created, so the model is ready
     * before the first request and reports back to this presenter.
     */
    private OriginaContract.Model model = new OriginaModelImpl(this);
    @Override
    public void getOriginaData() {
        // Only triggers the load, and its result returns through the getContent callbacks.
        model.getOriginaData();
    }

    @Override
    public void getBannerData() {
        // Only triggers the banner load, and its result returns through the getBanner callbacks.
        model.getBannerData();
    }

    @Override
    public void getBannerPre() {
        getView().getBannerPre();
    }

    @Override
    public void getBannerFail(String msg) {
        // The banner fail, success and complete paths and the content callbacks check for a
        // detached view; the banner pre callback calls getView() directly.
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
        // A content callback that arrives once the view is detached is dropped here.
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
    public void getContentSuccess(OriginaBean originaBean) {
        if (getView() != null) {
            getView().getContentSuccess(originaBean);
        }
    }
}
