/*
 * Handles identity verification: it reads a customer's current verification data, submits a real
 * name and ID number, and binds a phone number with a code. All three requests go through one
 * shared final model. They report back through the same generic pre, exception, error and complete
 * hooks on the view, so only the success path differs between them. Each callback first checks
 * getView() and drops the result once the view is detached.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.RealNameAuthBean;
import com.lanlevio.readbook.contract.RealNameAuthContract;
import com.lanlevio.readbook.model.RealNameAuthModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * 实名认证
 */
public class RealNameAuthPresenter extends BasePresenter<RealNameAuthContract.View> implements RealNameAuthContract.Presenter<RealNameAuthContract.View> {

    /*我的模块数据模型*/
    private final RealNameAuthModel model = new RealNameAuthModel();

    @Override
    public void getRealNameAuthData(String customerId) {
        // This is the only one of the three calls that passes its RealNameAuthBean on to the view;
        // the other two discard it.
        model.getRealNameAuthData(customerId, new MVPCallBack<RealNameAuthBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null)
                    getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(RealNameAuthBean data) {
                if (getView() != null)
                    getView().getRealNameAuthDataSuccess(data);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null)
                    getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null)
                    getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null)
                    getView().getDataComplete();
            }
        });
    }

    @Override
    public void commitRealNameAuth(String customerId, String commendRealName, String commendIdNumber) {
        // The name and ID number go to the model without validation; empty or malformed values are
        // not caught here.
        model.commitRealNameAuth(customerId, commendRealName, commendIdNumber, new MVPCallBack<RealNameAuthBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null)
                    getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(RealNameAuthBean data) {
                // Success is signalled with no data, and the returned bean is not passed on.
                if (getView() != null)
                    getView().commitRealNameAuthSuccess();
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null)
                    getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null)
                    getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null)
                    getView().getDataComplete();
            }
        });
    }

    @Override
    public void bindPhoneNum(String mobile, String code, String customerId) {
        // The verification code is forwarded as received, with no format check in the presenter.
        model.bindPhoneNum(mobile, code, customerId, new MVPCallBack<RealNameAuthBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null)
                    getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(RealNameAuthBean data) {
                // As with commitRealNameAuth, the returned bean is dropped and only a success
                // signal reaches the view.
                if (getView() != null)
                    getView().bindPhoneNumberSuccess();
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null)
                    getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                // The view receives e.toString(), the exception's class name and message, rather
                // than the Throwable itself.
                if (getView() != null)
                    getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null)
                    getView().getDataComplete();
            }
        });
    }
}
