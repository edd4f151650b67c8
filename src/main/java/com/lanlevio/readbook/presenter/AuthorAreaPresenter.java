/*
 * Loads the author-area data for one user id and passes each MVPCallBack stage to the matching
 * view method. Success delivers the AuthorAreaBean through getAuthorAreaDataSuccess, while the
 * pre, exception, error and complete stages use the generic getData view methods. Every view call
 * is skipped when getView() returns null.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.AuthorAreaBean;
import com.lanlevio.readbook.contract.AuthorAreaContract;
import com.lanlevio.readbook.model.AuthorAreaModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * 作者专区
 */
public class AuthorAreaPresenter extends BasePresenter<AuthorAreaContract.View> implements AuthorAreaContract.Presenter<AuthorAreaContract.View> {

    /**
     * One model per presenter, created with it and never replaced.
     */
    private final AuthorAreaModel model = new AuthorAreaModel();

    @Override
    public void getAuthorAreaData(String uid) {
        model.getAuthorAreaData(uid, new MVPCallBack<AuthorAreaBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    // The view receives the request's Disposable and can dispose it to cancel the
                    // load.
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(AuthorAreaBean data) {
                if (getView() != null) {
                    getView().getAuthorAreaDataSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel data) {
                if (getView() != null) {
                    getView().getDataException(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // Only the Throwable's string form reaches the view.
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
