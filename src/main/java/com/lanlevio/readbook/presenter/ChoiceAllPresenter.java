/*
 * Requests the choice-all data with a token and passes the lifecycle events to the view. A new
 * ChoiceAllModel is made on each call. Each MVPCallBack method checks for a view before
 * forwarding.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.ChoiceAllBean;
import com.lanlevio.readbook.contract.ChoiceAllContract;
import com.lanlevio.readbook.model.ChoiceAllModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class ChoiceAllPresenter extends BasePresenter<ChoiceAllContract.View> implements ChoiceAllContract.Presenter<ChoiceAllContract.View> {

    @Override
    public void getChoiceFreeData(String token) {
        // The token goes to the model unchanged.
        new ChoiceAllModel().getChoiceFreeData(token, new MVPCallBack<ChoiceAllBean>() {

            @Override
            public void onPre(Disposable disposable) {
                if(getView()!=null){
                    // The Disposable is handed to the view when the request starts.
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(ChoiceAllBean bean) {
                if(getView()!=null){
                    getView().getChoiceAllDataSuccess(bean);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if(getView()!=null){
                    // A server-side exception is reduced to its message string, so both failure
                    // kinds arrive at the same getDataError method.
                    getView().getDataError(model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView()!=null){
                    // A Throwable becomes its toString() text.
                    getView().getDataError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if(getView()!=null){
                    getView().getDataComplete();
                }
            }
        });
    }
}
