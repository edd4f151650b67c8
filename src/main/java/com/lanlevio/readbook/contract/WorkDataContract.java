/*
 * The presenter and model take customerId, updateTime and bookId in the same order, and a single
 * bean is returned.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.WorkMoneyAndWorkDataBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

/**
 * Contract for one work's data, by bookId and updateTime.
 */
public interface WorkDataContract {

    interface Presenter<V> extends IPresenter<V> {
        /**
         * The presenter calls this getWorkDetailData while the model's method is getWorkData; the
         * parameters match.
         */
        void getWorkDetailData(String customerId, String updateTime, String bookId);
    }

    interface View extends IViewWithRequest {
        void getWorkDataSuccess(WorkMoneyAndWorkDataBean bean);
    }

    interface Model {
        void getWorkData(String customerId, String updateTime, String bookId, MVPCallBack<WorkMoneyAndWorkDataBean> mvpCallBack);
    }
}
