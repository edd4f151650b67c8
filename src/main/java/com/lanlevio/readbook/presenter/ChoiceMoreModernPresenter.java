/*
 * Loads the modern "more" list through one shared ChoiceMoreModernModel and forwards each stage of
 * the request to the view. Pre passes on the Disposable, success passes on the ChoiceMoreBean, and
 * both kinds of failure become strings at getDataError.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.ChoiceMoreBean;
import com.lanlevio.readbook.contract.ChoiceMoreModernContract;
import com.lanlevio.readbook.model.ChoiceMoreModernModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the modern "more" list; the int argument is passed to the model as the type.
 */
public class ChoiceMoreModernPresenter extends BasePresenter<ChoiceMoreModernContract.View> implements ChoiceMoreModernContract.Presenter<ChoiceMoreModernContract.View> {
    /**
     * A single model instance is kept for every getData call.
     */
    private final ChoiceMoreModernModel model=new ChoiceMoreModernModel();

    @Override
    public void getData(int type) {
        model.getData(type, new MVPCallBack<ChoiceMoreBean>() {

            @Override
            public void onPre(Disposable disposable) {
                if(getView()!=null){
                    // The view gets the Disposable as soon as the request starts.
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(ChoiceMoreBean bean) {
                if(getView()!=null){
                    // The bean reaches the view as received.
                    getView().getDataSuccess(bean);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if(getView()!=null){
                    // A BaseModel exception is turned into its message, so the view sees the same
                    // method for server errors and for thrown errors.
                    getView().getDataError(model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView()!=null){
                    getView().getDataError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if(getView()!=null){
                    // Completion is forwarded only when a view is attached.
                    getView().getDataComplete();
                }
            }
        });
    }
}
