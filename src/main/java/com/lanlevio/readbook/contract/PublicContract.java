/*
 * Sets up MVP roles for loading a PublishBean selected by an int banner type; the Model answers
 * through an MVPCallBack, and the View receives the bean in getPublicDataSuccess.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.boostack.PublishBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface PublicContract {

	interface Model {
		void getPublicData(int bannerType, MVPCallBack<PublishBean> callBack);
	}

	interface View extends IViewWithRequest {
		void getPublicDataSuccess(PublishBean publishBean);
	}

	interface Presenter<View> extends IPresenter<View> {
		void getPublicData(int bannerType);
	}

}
