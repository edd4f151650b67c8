/*
 * Runs two user-account requests, logging out and fetching real-name verification data, and
 * forwards their results to the settings view. outLogin goes through a SettingModel kept for the
 * presenter's whole life, while getRealNameAuthData builds a new RealNameAuthModel on each call.
 * Both requests report pre, exception, error and complete through the same generic view methods.
 * Those callbacks alone therefore don't tell the view which request they belong to; only the
 * success methods differ.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.RealNameAuthBean;
import com.lanlevio.readbook.bean.UserBean;
import com.lanlevio.readbook.contract.SettingContract;
import com.lanlevio.readbook.model.RealNameAuthModel;
import com.lanlevio.readbook.model.SettingModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter<SettingContract.View> {
    private SettingModel model = new SettingModel();

    @Override
    public void outLogin(String customerId) {
        // customerId is passed to the model unchecked, and the logout result reaches the view as a
        // UserBean through getDataSuccess.
        model.outLogin(customerId, new MVPCallBack<UserBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(UserBean userBean) {
                if (getView() != null) getView().getDataSuccess(userBean);
            }

            @Override
            public void onException(BaseModel value) {
                if (getView() != null) getView().getDataException(value);
            }

            @Override
            public void onError(Throwable e) {
                // Errors reach the view as e.toString(), which is the throwable's class name
                // followed by its message when there is one.
                if (getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null) getView().getDataComplete();
            }
        });
    }

    @Override
    public void getRealNameAuthData(String customerId) {
        new RealNameAuthModel().getRealNameAuthData(customerId, new MVPCallBack<RealNameAuthBean>() {
            @Override
            public void onPre(Disposable disposable) {
                // A new Disposable is handed over on each call, so the view gets a separate handle
                // for every request.
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(RealNameAuthBean realNameAuthBean) {
                if (getView() != null) getView().getRealNameAuthDataSuccess(realNameAuthBean);
            }

            @Override
            public void onException(BaseModel value) {
                if (getView() != null) getView().getDataException(value);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null) getView().getDataComplete();
            }
        });
    }
}
