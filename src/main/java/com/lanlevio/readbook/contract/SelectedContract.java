/*
 * Defines MVP roles for a page built from banners and content, each with its own View hooks: pre,
 * success, fail with a message, exception with a BaseModel, and complete. The Presenter adds a
 * cancel method for each request. Its getters take no arguments, although the matching Model calls
 * each need a string.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.bean.boostack.SelectedContentBean;
import com.core.base.IPresenter;
import com.core.base.IView;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import java.util.List;

public interface SelectedContract {

	interface Model {
		void getBanner(String bannerParam, MVPCallBack<List<BannerContentBean>> callBack);

		void getContentData(String eq2, MVPCallBack<SelectedContentBean> callBack);
	}

	interface View extends IView {
		void getContentPre();

		void getContentSuccess(SelectedContentBean selectedContentBean);

		void getContentFail(String msg);

		void getContentException(BaseModel baseModel);

		void getContentComplete();

		void getBannerPre();

		void getBannerSuccess(List<BannerContentBean> list);

		void getBannerFail(String msg);

		void getBannerException(BaseModel baseModel);

		void getBannerComplete();
	}

	interface Presenter<View> extends IPresenter<View> {
		void getContentData();

		void getBanner();

		void cancelRequestContentData();

		void cancelRequestBanner();
	}
}
