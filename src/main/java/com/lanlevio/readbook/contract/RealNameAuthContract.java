/*
 * Declares MVP roles for real-name authentication and phone binding: loading the auth state,
 * submitting a name and id number, and binding a mobile with a code. Each Model call answers
 * through MVPCallBack<RealNameAuthBean>, but only the load result reaches the View as data.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.RealNameAuthBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface RealNameAuthContract {

	interface Model {
		void getRealNameAuthData(String customerId, MVPCallBack<RealNameAuthBean> callBack);

		void commitRealNameAuth(String customerId, String commendRealName, String commendIdNumber, MVPCallBack<RealNameAuthBean> callBack);

		/**
		 * Argument order here is mobile, code, customerId, while the other two calls put
		 * customerId first.
		 */
		void bindPhoneNum(String mobile, String code, String customerId, MVPCallBack<RealNameAuthBean> callBack);
	}

	interface View extends IViewWithRequest {
		void getRealNameAuthDataSuccess(RealNameAuthBean data);

		void commitRealNameAuthSuccess();

		void bindPhoneNumberSuccess();
	}

	interface Presenter<View> extends IPresenter<View> {
		void getRealNameAuthData(String customerId);

		void commitRealNameAuth(String customerId, String commendRealName, String commendIdNumber);

		void bindPhoneNum(String mobile, String code, String customerId);
	}

}
