/*
 * Declares one request keyed by classifyId. The presenter and the model share the name
 * getChoiceFreeData; the model answers with ChoiceAllBean through an MVPCallBack, and the view
 * receives that bean.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.ChoiceAllBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface ChoiceAllContract {

    interface View extends IViewWithRequest{
        void getChoiceAllDataSuccess(ChoiceAllBean data);
    }

    interface Presenter<V> extends IPresenter<V>{
        void getChoiceFreeData(String classifyId);
    }

    interface Model {
        void getChoiceFreeData(String classifyId, MVPCallBack<ChoiceAllBean> callBack);
    }
}
