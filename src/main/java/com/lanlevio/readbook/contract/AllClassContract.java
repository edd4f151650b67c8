/*
 * Declares the class-listing MVP pieces: the presenter takes a type string, the model fetches
 * AllClassBean for it through an MVPCallBack, and the view receives that bean on success.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.AllClassBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface AllClassContract {

    interface View extends IViewWithRequest{
        void getClassDataSuccess(AllClassBean data);

    }

    interface Presenter<V> extends IPresenter<V>{
        void getClassData(String type);
    }

    interface Model {
        void getClassData(String type, MVPCallBack<AllClassBean> callBack);
    }
}
