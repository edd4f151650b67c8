/*
 * Declares MVP roles for loading a StarPageBean by star customer id, and for voting. vote has no
 * Model method here, and the View's voteSuccess takes a VoteBean.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.StarPageBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface StarPageContract {

	interface Model {
		void getStarPageData(String starCustomerId, MVPCallBack<StarPageBean> callBack);
	}

	interface View extends IViewWithRequest {
		void getStarPageBean(StarPageBean starPageBean);

		void voteSuccess(VoteBean voteBean);
	}

	interface Presenter<View> extends IPresenter<View> {
		void getStarPageData(String starCustomerId);

		void vote(String customerId, String bookId, String starCustomerId);
	}

}
