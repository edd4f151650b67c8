/*
 * Declares the roles for a paged reward-or-consumption record list, filtered by customer, a time
 * string and a type; the View receives a RewardConsumBean. The Model declares no operations.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.RewardConsumBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;

public interface MoneyConsumeContract {
    interface Model {

    }
    interface View extends IViewWithRequest {
        void getRewardConsumSuccess(RewardConsumBean upBean);
    }
    interface Presenter<V> extends IPresenter<V> {
        void getRewardOrConsumRecord(String customerId,String time,int type, int page,int num);
    }
}
