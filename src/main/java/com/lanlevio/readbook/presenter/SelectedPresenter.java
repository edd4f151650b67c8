/*
 * Fetches banner entries and the main content block through one shared SelectedModel, and reports
 * each stage of both requests to the view through separate banner and content methods. It keeps
 * the Disposable of each request in a field set in onPre, so cancelRequestBanner and
 * cancelRequestContentData can stop them. A cancel has an effect only after the matching request
 * has reached onPre.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.bean.boostack.SelectedContentBean;
import com.lanlevio.readbook.contract.SelectedContract;
import com.lanlevio.readbook.model.SelectedModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SelectedPresenter extends BasePresenter<SelectedContract.View> implements SelectedContract.Presenter<SelectedContract.View> {
    private SelectedModel selectedModel = new SelectedModel();
    /**
     * Each field holds only the Disposable of the latest request of its kind. Calling getBanner
     * twice overwrites the first handle, so cancelRequestBanner can then dispose only the second.
     */
    private Disposable disposableBanner, disposableContent;

    @Override
    public void getBanner() {
        // The string "1" is passed as the model's first argument on every call, and no caller
        // value reaches it.
        selectedModel.getBanner("1", new MVPCallBack<List<BannerContentBean>>() {
            @Override
            public void onPre(Disposable disposable) {
                // The handle is stored before the view is notified, so a cancel started from
                // getBannerPre already finds it.
                disposableBanner = disposable;
                if (getView() != null) getView().getBannerPre();
            }

            @Override
            public void onSuccess(List<BannerContentBean> bannerContentBeans) {
                if (getView() != null) getView().getBannerSuccess(bannerContentBeans);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) getView().getBannerException(baseModel);
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) getView().getBannerFail(throwable.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null) getView().getBannerComplete();
            }
        });
    }

    @Override
    public void getContentData() {
        selectedModel.getContentData("1", new MVPCallBack<SelectedContentBean>() {
            @Override
            public void onPre(Disposable disposable) {
                disposableContent = disposable;
                if (getView() != null) getView().getContentPre();
            }

            @Override
            public void onSuccess(SelectedContentBean selectedContentBean) {
                if (getView() != null) getView().getContentSuccess(selectedContentBean);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) getView().getContentException(baseModel);
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) getView().getContentFail(throwable.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null) getView().getContentComplete();
            }
        });
    }

    @Override
    public void cancelRequestBanner() {
        // The field is still null until the first getBanner request reaches onPre, and in that
        // case this does nothing.
        if (disposableBanner != null) disposableBanner.dispose();
    }

    @Override
    public void cancelRequestContentData() {
        if (disposableContent != null) disposableContent.dispose();
    }
}
