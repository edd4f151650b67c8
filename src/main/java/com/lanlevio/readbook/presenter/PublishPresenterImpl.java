/*
 * Presenter for the publish screen that sits between the view and a PublishModelImpl. Data and
 * banner requests are handed to the model, which calls back into this class for each loading
 * stage. This class forwards every stage to the same-named method on the attached view, and banner
 * and content events keep separate callback sets.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.boostack.BannerBean;
import com.lanlevio.readbook.bean.boostack.PublishBean;
import com.lanlevio.readbook.contract.PublishContract;
import com.lanlevio.readbook.model.PublishModelImpl;
import com.core.base.BasePresenter;

public class PublishPresenterImpl extends BasePresenter<PublishContract.View>
        implements PublishContract.Presenter<PublishContract.View>,
        PublishContract.CallBack {

    /**
     * Initialised with this as its callback at construction time, so the model exists before
     * either request method runs and its events return here.
     */
    private PublishContract.Model model = new PublishModelImpl(this);

    @Override
    public void getPublishData() {
        // Starts the content request, and its result comes back through the getContent callbacks.
        model.getPublishData();
    }

    @Override
    public void getBannerData() {
        // Starts the banner request, and its result comes back through the getBanner callbacks.
        model.getBannerData();
    }

    @Override
    public void getBannerPre() {
        getView().getBannerPre();
    }

    @Override
    public void getBannerFail(String msg) {
        // Banner fail, success and complete results are skipped if the view has detached; the pre
        // callback lacks this check, while all content paths have it.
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
        // A late content callback after the view detaches is skipped.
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
    public void getContentSuccess(PublishBean publishBean) {
        if (getView() != null) {
            getView().getContentSuccess(publishBean);
        }
    }
}
