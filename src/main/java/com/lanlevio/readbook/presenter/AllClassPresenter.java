/*
 * Requests the category list for a type string and routes each callback of the request to the
 * view. Success goes to getClassDataSuccess and the other stages to the shared getData* hooks. One
 * model instance is created with the presenter and reused by every call.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.AllClassBean;
import com.lanlevio.readbook.contract.AllClassContract;
import com.lanlevio.readbook.model.AllClassModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the all-categories screen: one request, the category list for a code value.
 */
public class AllClassPresenter extends BasePresenter<AllClassContract.View> implements AllClassContract.Presenter<AllClassContract.View> {

    private final AllClassModel model = new AllClassModel();

    @Override
    public void getClassData(String type) {
        model.getClassData(type, new MVPCallBack<AllClassBean>() {
            @Override
            public void onPre(Disposable disposable) {
                // Hands the request's Disposable to the view, so the view holds the subscription;
                // skipped when no view is attached.
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(AllClassBean data) {
                if (getView() != null) getView().getClassDataSuccess(data);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                // The error arrives as e.toString(), so the view gets text, not the Throwable.
                if (getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null) getView().getDataComplete();
            }
        });
    }
}
