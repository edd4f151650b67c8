/*
 * Declares one request keyed by an int type. The presenter's getData has a model twin that adds an
 * MVPCallBack of ChoiceMoreBean, which the view receives through getDataSuccess.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.ChoiceMoreBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface ChoiceMoreModernContract {

    interface View extends IViewWithRequest{
        void getDataSuccess(ChoiceMoreBean data);
    }

    interface Presenter<V> extends IPresenter<V>{
        void getData(int type);
    }

    interface Model {
        void getData(int type, MVPCallBack<ChoiceMoreBean> callBack);
    }
}
