/*
 * Fetches free-section data for a type string through FreeModelImpl. Each MVPCallBack stage goes
 * to the FreeContract view's own getFree* hooks, and any stage is skipped while getView() is null.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.boostack.FreeResponseBean;
import com.lanlevio.readbook.contract.FreeContract;
import com.lanlevio.readbook.model.FreeModelImpl;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class FreePresenterImpl extends BasePresenter<FreeContract.View> implements FreeContract.Presenter<FreeContract.View> {

    /**
     * Typed as the contract interface, so only the constructor ties this presenter to
     * FreeModelImpl.
     */
    private FreeContract.Model model;

    public FreePresenterImpl() {
        this.model = new FreeModelImpl();
    }

    @Override
    public void getFreeData(String type) {
        // The type string goes to the model unchanged and unchecked. Success hands the
        // FreeResponseBean to callBackFreeData.
        model.getFreeData(type, new MVPCallBack<FreeResponseBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (null != getView()) {
                    // The Disposable is passed to the view with the pre-request signal.
                    getView().getFreeDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(FreeResponseBean bean) {
                if (null != getView()) {
                    getView().callBackFreeData(bean);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (null != getView()) {
                    getView().getFreeException(baseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != getView()) {
                    // The view receives only the throwable's toString() text, not the exception
                    // itself.
                    getView().getFreeError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if (null != getView()) {
                    getView().getFreeComplete();
                }
            }
        });
    }
}
