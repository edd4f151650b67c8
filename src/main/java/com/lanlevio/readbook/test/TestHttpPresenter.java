/*
 * Presenter that hands login to a TestHttpModel it owns and only logs the outcome: the bean on
 * success, the server model on exception and the throwable on error.
 */
package com.lanlevio.readbook.test;

import com.lanlevio.readbook.bean.login.LoginResponeContentBean;
import com.lanlevio.readbook.utils.LogUtils;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class TestHttpPresenter extends BasePresenter implements TestHttpContract.Presenter {
    private TestHttpModel model=new TestHttpModel();
    @Override
    public void login(String username, String password) {
        // onComplete and onPre are left empty, so the view is never updated and the Disposable
        // passed to onPre is not kept.
        model.login(username,password, new MVPCallBack<LoginResponeContentBean>() {
            @Override
            public void onSuccess(LoginResponeContentBean bean) {
                LogUtils.e(bean.toString());
            }

            @Override
            public void onException(BaseModel model) {
                LogUtils.e("onException"+model.toString());
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("onError"+e.toString());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onPre(Disposable d) {

            }
        });
    }
}
