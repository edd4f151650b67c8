/*
 * Defines MVP roles for a paged record query filtered by a time string. The Model returns a
 * RewardConsumBean through MVPCallBack, and the View receives it in getRewardConsumSuccess.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.RewardConsumBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface RewardRecordContract {

    interface Model {
        void getRewardOrConsumRecord(String customerId, String time, int page, int num, MVPCallBack<RewardConsumBean> callBack);
    }

    interface View extends IViewWithRequest {
        void getRewardConsumSuccess(RewardConsumBean rewardConsumBean);
    }

    interface Presenter<View> extends IPresenter<View> {
        void getRewardOrConsumRecord(String customerId, String time, int page, int num);
    }

}
