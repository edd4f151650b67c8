package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.RewardBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface PropFragmentContract {

	interface Model {
		void getRewardData(String userId, String extId, int type, int page, int pageSize, MVPCallBack<RewardBean> callBack);

		/**
		 * Unlike getRewardData, this call also carries a commentId and a token, and a count num.
		 */
		void rewardAction(String userId, String extId, String commentId, int type, String token, int num, MVPCallBack<RewardBean> callBack);
	}

	interface View extends IViewWithRequest {
		void getRewardSuccess(RewardBean mRewardBean);

		/**
		 * Carries no data, so a view that shows a new balance has to fetch the reward data again.
		 */
		void rewardActionSuccess();
	}

	interface Presenter<View> extends IPresenter<View> {
		void getRewardData(String userId, String extId, int type, int page, int pageSize);

		void rewardAction(String userId, String extId, String commentId, int type, String token, int num);
	}

}
