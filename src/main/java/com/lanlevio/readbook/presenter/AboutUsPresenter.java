/*
 * Fetches app update info for the about-us view and passes each stage of that request to it.
 * getAppUpdateInfo builds a SplashModel and hands it an MVPCallBack. Success goes to
 * getAppUpdateInfoSuccess, and start, exception, error and completion go to the view's shared
 * getData* hooks. Each hook first checks getView(), so nothing is delivered when no view is
 * attached.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.SplashBean;
import com.lanlevio.readbook.contract.AboutUsContract;
import com.lanlevio.readbook.model.AboutUsModel;
import com.lanlevio.readbook.model.SplashModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the about-us screen. AboutUsModel declares no request, so the update check goes
 * through SplashModel's VersionUpdateHandler request, as SelectUserClassPresenter borrows
 * SplashModel's class requests.
 */
public class AboutUsPresenter extends BasePresenter<AboutUsContract.View> implements AboutUsContract.Presenter<AboutUsContract.View> {

    private final AboutUsModel model = new AboutUsModel();

    @Override
    public void getAppUpdateInfo() {
        // A new SplashModel is made on each call and no reference to it is kept, so calls share no
        // model state.
        new SplashModel().getAppUpdateInfo(new MVPCallBack<SplashBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(SplashBean splashBean) {
                if (getView() != null) getView().getAppUpdateInfoSuccess(splashBean);
            }

            @Override
            public void onException(BaseModel value) {
                if (getView() != null) getView().getDataException(value);
            }

            @Override
            public void onError(Throwable e) {
                // Only e.toString() reaches the view, so the error's class and message arrive as
                // text and its stack trace does not.
                if (getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null) getView().getDataComplete();
            }
        });
    }
}
