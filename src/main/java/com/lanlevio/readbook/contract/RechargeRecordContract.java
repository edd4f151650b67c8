/*
 * Sets up MVP roles for paging through a user's recharge records. page and pageSize go to the
 * Model, which answers with a RechargeRecordBean through MVPCallBack for the View's
 * getRechargeRecordSuccess.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.RechargeRecordBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface RechargeRecordContract {

	interface Model {
		void getRechargeRecordData(String userId, int page, int pageSize, MVPCallBack<RechargeRecordBean> callBack);
	}

	interface View extends IViewWithRequest {
		void getRechargeRecordSuccess(RechargeRecordBean mRechargeBean);
	}

	interface Presenter<View> extends IPresenter<View> {
		void getRechargeRecordData(String userId, int page, int pageSize);
	}

}
