/*
 * Declares a fetch of per-entry WorkMoneyAndWorkDataBean lists for one work, which the model
 * returns through an MVPCallBack.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.WorkMoneyAndWorkDataBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

import java.util.List;

public interface WorkDataEveryDayContract {

    interface Presenter<V> extends IPresenter<V> {
        /**
         * Takes bookId first, but the model takes customerId, updateTime, bookId, so reorder when
         * forwarding or the ids are swapped.
         */
        void getWorkData(String bookId, String customerId, String updateTime);
    }

    interface View extends IViewWithRequest {
        void getWorkDataEveryDaySuccess(List<WorkMoneyAndWorkDataBean> bean);
    }

    interface Model {
        void getWorkDataEveryDay(String customerId, String updateTime, String bookId, MVPCallBack<List<WorkMoneyAndWorkDataBean>> mvpCallBack);
    }
}
