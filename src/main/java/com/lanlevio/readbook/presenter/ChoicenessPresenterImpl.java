/*
 * Presenter for the choiceness screen that sends data requests out and relays results back to the
 * view. Requests go to a model that is created with this presenter as its callback. The model
 * reports banner and content loading through pre, success, fail and complete callbacks, and this
 * class forwards each of these to the matching method on the attached view. The only state shared
 * by the two directions is the model and the view held by the base presenter.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.boostack.BannerBean;
import com.lanlevio.readbook.bean.boostack.SelectedBean;
import com.lanlevio.readbook.contract.ChoicenessContract;
import com.lanlevio.readbook.model.ChoicenessModelImpl;
import com.core.base.BasePresenter;

public class ChoicenessPresenterImpl extends BasePresenter<ChoicenessContract.View>
        implements ChoicenessContract.Presenter<ChoicenessContract.View>,
        ChoicenessContract.CallBack {

    /**
     * Built during field initialisation with this as its callback, so the model exists before any
     * request and its results come back to this instance.
     */
    private ChoicenessContract.Model choicenessModel = new ChoicenessModelImpl(this);

    @Override
    public void getChoicenessData() {

        // Only starts the load, and its outcome arrives later through the content callbacks below.
        choicenessModel.getChoicenessData();
    }

    @Override
    public void getBannerData() {

        choicenessModel.getBannerData();
    }

    @Override
    public void getBannerPre() {
        // Unlike the banner fail, success and complete callbacks and the content callbacks, the
        // banner pre callback does not check for a detached view and will throw if getView() is null.
        getView().getBannerPre();
    }

    @Override
    public void getBannerFail(String msg) {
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
    public void getContentSuccess(SelectedBean selectedBean) {
        if (getView() != null) {
            getView().getContentSuccess(selectedBean);
        }
    }
}
