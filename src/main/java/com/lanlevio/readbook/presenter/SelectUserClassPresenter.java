/*
 * Loads a list of class choices and submits the chosen one, passing each network result on to the
 * attached view. Each call builds a fresh SplashModel and hands it an MVPCallBack whose five hooks
 * forward to the view. Success goes to a view method of its own, while the pre, exception, error
 * and complete hooks use the view's generic getData* methods. Every hook first checks getView()
 * for null, so a result that arrives with no view attached is dropped.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.SelectUserClassContract;
import com.lanlevio.readbook.model.SplashModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SelectUserClassPresenter extends BasePresenter<SelectUserClassContract.View> implements SelectUserClassContract.Presenter<SelectUserClassContract.View> {

    @Override
    public void getClassSelectData() {
        // A new SplashModel is made for each call, so no model state is kept between requests.
        new SplashModel().getClassSelectData(new MVPCallBack<List<String>>() {
            @Override
            public void onPre(Disposable disposable) {
                // The Disposable goes to the view, which then holds the only handle that can
                // cancel this request; the presenter keeps no copy.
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
        new SplashModel().commitSelectClass(childClass, new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(VoteBean voteBean) {
                // The returned VoteBean is discarded, so the view only learns that the commit
                // succeeded.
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
}
