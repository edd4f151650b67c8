/*
 * Declares the same paged record request as the consume contract, but here the Model carries it
 * too. It reports a RewardConsumBean through an MVPCallBack, matching the View's success hook, and
 * takes a customer id, time string, type, page and page size.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.RewardConsumBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface MoneyGetContract {
    interface Model {
        void getRewardOrConsumRecord(String customerId,String time,int type, int page,int num,MVPCallBack<RewardConsumBean> upCallBack);
    }
    interface View extends IViewWithRequest {
        void getRewardConsumSuccess(RewardConsumBean upBean);
    }
    interface Presenter<V> extends IPresenter<V> {
        void getRewardOrConsumRecord(String customerId,String time,int type, int page,int num);
    }
}
