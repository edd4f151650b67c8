/*
 * Defines the Model, View and Presenter roles for fetching paged reward data and performing a
 * reward action. Both Model calls answer through MVPCallBack<RewardBean>, and the Presenter takes
 * the same arguments without the callback.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.RewardBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface PropFragmentContract {

	interface Model {
		void getRewardData(String customerId, String bookId, int page, int num, int type, MVPCallBack<RewardBean> callBack);

		void rewardAction(String customerId, String bookId, String propId, int number, String articleId, int type, MVPCallBack<RewardBean> callBack);
	}

	interface View extends IViewWithRequest {
		void getRewardSuccess(RewardBean mRewardBean);

		/**
		 * Takes no argument, so the RewardBean that rewardAction's callback carries cannot reach
		 * the View through this method.
		 */
		void rewardActionSuccess();
	}

	interface Presenter<View> extends IPresenter<View> {
		void getRewardData(String customerId, String bookId, int page, int num, int type);

		void rewardAction(String customerId, String bookId, String propId, int number, String articleId, int type);
	}

}
