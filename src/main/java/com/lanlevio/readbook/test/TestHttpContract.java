/*
 * Ties the test login screen together: the presenter takes username and password, and the model
 * runs the request and reports back through an MVPCallBack.
 */
package com.lanlevio.readbook.test;

import com.lanlevio.readbook.bean.login.LoginResponeContentBean;
import com.core.base.IPresenter;
import com.core.base.IView;
import com.core.tool.net.MVPCallBack;

public interface TestHttpContract  {
    interface View extends IView {
    }
    interface  Model {
        void login(String username,String password,MVPCallBack<LoginResponeContentBean>mvpCallBack);
    }
    interface Presenter<V>extends IPresenter<V> {
        void login(String username,String password);
    }
}
