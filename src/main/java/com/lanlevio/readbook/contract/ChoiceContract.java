/*
 * Declares one paged request. The presenter and the model take an int bannerType, pageIndex and
 * pageCount, and the model answers with ChoiceBean through an MVPCallBack, which the view receives
 * on success.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.ChoiceBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface ChoiceContract {

    interface View extends IViewWithRequest{
        void getChoiceDataSuccess(ChoiceBean data);
    }

    interface Presenter<V> extends IPresenter<V>{
        void getChoiceData(int bannerType, int pageIndex, int pageCount);
    }

    interface Model {
        void getChoiceData(int bannerType, int pageIndex, int pageCount, MVPCallBack<ChoiceBean> callBack);
    }
}
