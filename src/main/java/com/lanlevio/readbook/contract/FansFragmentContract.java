package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.RewardBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;

/**
 * The Model is empty, so the presenter gets its reward data without a model declared here.
 */
public interface FansFragmentContract {
    interface Model {

    }

    interface View extends IViewWithRequest {
        void getRewardSuccess(RewardBean bean );
    }
    interface Presenter<V> extends IPresenter<V> {
        void getRewardData(String token,String order,int page,int type, int pageSize);
    }
}
