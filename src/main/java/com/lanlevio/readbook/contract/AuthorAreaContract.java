/*
 * Declares the author-area MVP pieces: the presenter takes a type string, the model fetches
 * AuthorAreaBean for it through an MVPCallBack, and the view receives that bean on success.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.AuthorAreaBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface AuthorAreaContract {

    interface View extends IViewWithRequest{
        void getAuthorAreaDataSuccess(AuthorAreaBean data);
    }

    interface Presenter<V> extends IPresenter<V>{
        void getAuthorAreaData(String type);
    }

    interface Model {
        void getAuthorAreaData(String type, MVPCallBack<AuthorAreaBean> callBack);
    }
}
