/*
 * Drives the start-up screen's network calls: an app update check, the class choice list,
 * submitting a chosen class and fetching ad entries. Each method hands a callback to a SplashModel
 * and forwards the outcome to the view when one is attached. The update check differs from the
 * rest. It gives the view no Disposable and no completion signal, and it folds server exceptions
 * and transport errors into a single failure method. The other three report through the view's
 * generic getData* methods.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.AdBean;
import com.lanlevio.readbook.bean.SplashBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.SplashContract;
import com.lanlevio.readbook.model.SplashModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter<SplashContract.View> {

    /**
     * Created once in the constructor and shared by getAppUpdateInfo, getClassSelectData and
     * getAdInfo; commitSelectClass builds its own instance instead.
     */
    private final SplashModel model;

    public SplashPresenter() {
        model = new SplashModel();
    }

    @Override
    public void getAppUpdateInfo() {
        model.getAppUpdateInfo(new MVPCallBack<SplashBean>() {
            // Left empty, so the view never receives the Disposable of the update request and
            // cannot cancel it.
            @Override
            public void onPre(Disposable disposable) {

            }

            @Override
            public void onSuccess(SplashBean splashBean) {
                if (getView() != null) {
                    getView().getAppUpdateInfoSuccess(splashBean);
                }
            }

            @Override
            public void onException(BaseModel value) {
                if (getView() != null) {
                    // A server-side exception is reduced to the message text from getMsg, so the
                    // view receives the same String type as it does for an error below.
                    getView().getAppUpdateFailure(value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().getAppUpdateFailure(e.toString());
                }
            }

            // Also empty, so no getDataComplete is sent for the update check and the view learns
            // the outcome only through success or failure.
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getClassSelectData() {
        model.getClassSelectData(new MVPCallBack<List<String>>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(List<String> list) {
                if (getView() != null) getView().getClassSelectSuccess(list);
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

    @Override
    public void commitSelectClass(String childClass) {
        // A fresh SplashModel is used here rather than the field, so this request shares no model
        // instance with the others.
        new SplashModel().commitSelectClass(childClass, new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(VoteBean voteBean) {
                if (getView() != null) getView().commitSelectClassSuccess();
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

    @Override
    public void getAdInfo() {
        // The model is called with the fixed value 4 every time, and no caller input reaches it.
        model.getAdInfo(4, new MVPCallBack<List<AdBean>>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(List<AdBean> list) {
                // The ad list is handed to the view as received, whatever its size.
                if (getView() != null) getView().getAdInfoSuccess(list);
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
