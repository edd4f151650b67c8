/*
 * Declares the roles for a reward listing: the Presenter asks by customer, book, page, page size
 * and type, and the View receives a RewardBean. The Model declares no operations.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.RewardBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;

public interface FansFragmentContract {
    interface Model {

    }

    interface View extends IViewWithRequest {
        void getRewardSuccess(RewardBean bean );
    }
    interface Presenter<V> extends IPresenter<V> {
        void getRewardData(String customerId,String bookId,int page,int num, int type);
    }
}
