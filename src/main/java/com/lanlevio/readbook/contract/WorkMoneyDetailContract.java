/*
 * Declares a fetch of one WorkMoneyAndWorkDataBean by customerId, updateTime and bookId, the same
 * bean type the work-data contracts use.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.WorkMoneyAndWorkDataBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface WorkMoneyDetailContract {

    interface Presenter<V> extends IPresenter<V> {
        /**
         * The model method has the same name and parameter order, plus the callback.
         */
        void getWorkMoneyDetailData(String customerId, String updateTime, String bookId);
    }

    interface View extends IViewWithRequest {
        void getWorkMoneyDetailDataSuccess(WorkMoneyAndWorkDataBean bean);
    }

    interface Model {
        void getWorkMoneyDetailData(String customerId, String updateTime, String bookId, MVPCallBack<WorkMoneyAndWorkDataBean> mvpCallBack);
    }
}
