/*
 * Loads the paged choice data for a banner type through one shared ChoiceModel and forwards its
 * lifecycle events to the view. bannerType, page and num reach the model unchanged. Both failure
 * kinds are turned into strings at getDataError.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.ChoiceBean;
import com.lanlevio.readbook.contract.ChoiceContract;
import com.lanlevio.readbook.model.ChoiceModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class ChoicePresenter extends BasePresenter<ChoiceContract.View> implements ChoiceContract.Presenter<ChoiceContract.View> {
    /**
     * The model is created once and reused for each request.
     */
    private final ChoiceModel model=new ChoiceModel();
    @Override
    public void getChoiceData(int bannerType, int page, int num) {
        // No range check is made on page or num here.
        model.getChoiceData(bannerType, page, num, new MVPCallBack<ChoiceBean>() {

            @Override
            public void onPre(Disposable disposable) {
                if(getView()!=null){
                    // The Disposable of the request is handed to the view at the start.
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(ChoiceBean bean) {
                if(getView()!=null){
                    getView().getChoiceDataSuccess(bean);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if(getView()!=null){
                    // Only getMsg() of a server exception reaches the view.
                    getView().getDataError(model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView()!=null){
                    // A thrown error is forwarded as its toString() text.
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
