/*
 * Fetches the free-choice data for a banner type through one shared ChoiceFreeModel and forwards
 * each lifecycle event to the view. Every callback does nothing when no view is attached. Success
 * delivers the ChoiceFreeBean, and both kinds of failure arrive as strings at getDataError.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.ChoiceFreeBean;
import com.lanlevio.readbook.contract.ChoiceFreeContract;
import com.lanlevio.readbook.model.ChoiceFreeModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class ChoiceFreePresenter extends BasePresenter<ChoiceFreeContract.View> implements ChoiceFreeContract.Presenter<ChoiceFreeContract.View> {
    /**
     * One model instance serves every call made through this presenter.
     */
    private final ChoiceFreeModel model=new ChoiceFreeModel();

    @Override
    public void getChoiceFreeData(String bannerType) {
        // The bannerType string is passed on unchanged.
        model.getChoiceFreeData(bannerType, new MVPCallBack<ChoiceFreeBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if(getView()!=null){
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(ChoiceFreeBean bean) {
                if(getView()!=null){
                    getView().getChoiceFreeDataSuccess(bean);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if(getView()!=null){
                    // Exceptions reported in a BaseModel are reduced to getMsg(), losing any other
                    // fields.
                    getView().getDataError(model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView()!=null){
                    getView().getDataError(e.toString()+"");
                }
            }

            @Override
            public void onComplete() {
                if(getView()!=null){
                    // getDataComplete is the last lifecycle call this presenter makes to the view.
                    getView().getDataComplete();
                }
            }
        });
    }
}
