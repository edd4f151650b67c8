package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.RealNameAuthBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface RealNameAuthContract {

	interface Model {
		void getRealNameAuthData(String token, MVPCallBack<RealNameAuthBean> callBack);

		void commitRealNameAuth(String token, String name, String IDcard, MVPCallBack<RealNameAuthBean> callBack);

		void bindPhoneNum(String token, String phone, String sms, MVPCallBack<RealNameAuthBean> callBack);
	}

	interface View extends IViewWithRequest {
		void getRealNameAuthDataSuccess(RealNameAuthBean data);

		void commitRealNameAuthSuccess();

		void bindPhoneNumberSuccess();
	}

	interface Presenter<View> extends IPresenter<View> {
		void getRealNameAuthData(String token);

		void commitRealNameAuth(String token, String name_IDcard_phone, String sms);

		void bindPhoneNum(String token, String name_IDcard_phone, String sms);
	}

}
