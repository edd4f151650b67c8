package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.RewardConsumBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

/**
 * Income-record contract that shares RewardConsumBean with the consumption side.
 */
public interface MoneyGetContract {
    interface Model {
        /**
         * Here the model takes type in the slot where the presenter passes pageSize.
         */
        void getRewardOrConsumRecord(String token,String booKId,int page, int classify,int type,MVPCallBack<RewardConsumBean> upCallBack);
    }
    interface View extends IViewWithRequest {
        void getRewardConsumSuccess(RewardConsumBean upBean);
    }
    interface Presenter<V> extends IPresenter<V> {
        void getRewardOrConsumRecord(String token,String booKId,int page, int classify,int pageSize);
    }
}
