/*
 * Declares roles for settings: logging out through the Model, and loading real-name auth data,
 * which has no Model method here. getDataSuccess takes a UserBean, the type that outLogin's
 * callback carries.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.RealNameAuthBean;
import com.lanlevio.readbook.bean.UserBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface SettingContract {

	interface Model {
		void outLogin(String customerId, MVPCallBack<UserBean> callBack);
	}

	interface View extends IViewWithRequest {
		void getDataSuccess(UserBean data);

		void getRealNameAuthDataSuccess(RealNameAuthBean data);
	}

	interface Presenter<View> extends IPresenter<View> {
		void outLogin(String customerId);

		void getRealNameAuthData(String customerId);
	}

}
