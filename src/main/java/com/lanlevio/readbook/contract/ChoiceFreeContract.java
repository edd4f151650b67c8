/*
 * Declares one request keyed by a bannerType string, unlike the int used in ChoiceContract. The
 * model answers with ChoiceFreeBean through an MVPCallBack, and the view receives that bean.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.ChoiceFreeBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface ChoiceFreeContract {

    interface View extends IViewWithRequest{
        void getChoiceFreeDataSuccess(ChoiceFreeBean data);
    }

    interface Presenter<V> extends IPresenter<V>{
        void getChoiceFreeData(String bannerType);
    }

    interface Model {
        void getChoiceFreeData(String bannerType, MVPCallBack<ChoiceFreeBean> callBack);
    }
}
