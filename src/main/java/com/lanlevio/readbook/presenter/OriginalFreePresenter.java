/*
 * Loads one OriginalFreeBean for a bannerType through OriginalFreeModel and passes the result,
 * errors and completion to OriginalFreeContract.View. Each event is dropped when getView() is
 * null, and both failure paths end in getDataError as a String.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.OriginalFreeBean;
import com.lanlevio.readbook.contract.OriginalFreeContract;
import com.lanlevio.readbook.model.OriginalFreeModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class OriginalFreePresenter extends BasePresenter<OriginalFreeContract.View> implements OriginalFreeContract.Presenter<OriginalFreeContract.View> {
    private final OriginalFreeModel model = new OriginalFreeModel();

    @Override
    public void getOriginalFreeData(String bannerType) {
        // bannerType is forwarded as a String without being checked, so an empty or null value
        // goes to the model as given.
        model.getOriginalFreeData(bannerType, new MVPCallBack<OriginalFreeBean>() {

            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(OriginalFreeBean originalFreeBean) {
                if (getView() != null) {
                    getView().getOriginalFreeDataSuccess(originalFreeBean);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) {
                    // Server exceptions are turned into their getMsg() text, so getDataException
                    // on the view is never called by this presenter.
                    getView().getDataError(baseModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // A Throwable becomes its toString() text, so class name and message reach the
                    // view together.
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
