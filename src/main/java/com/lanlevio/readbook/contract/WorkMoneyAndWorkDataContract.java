/*
 * Declares a fetch by customerId and an int type that returns a list of WorkMoneyAndWorkDataBean
 * to getWorkDataSuccess.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.WorkMoneyAndWorkDataBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

import java.util.List;

public interface WorkMoneyAndWorkDataContract {

    interface Presenter<V> extends IPresenter<V> {
        void getWorkData(String customerId, int type);
    }

    interface View extends IViewWithRequest {
        void getWorkDataSuccess(List<WorkMoneyAndWorkDataBean> bean);
    }

    interface Model {

        void getWorkData(String customerId, int type, MVPCallBack<List<WorkMoneyAndWorkDataBean>> mvpCallBack);
    }
}
