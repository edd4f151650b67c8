/*
 * Declares MVP roles for startup: checking for app updates, loading ads, and fetching and
 * committing selectable classes. Only the update check has a failure method on the View. The
 * Model's getAdInfo needs an adId, but the Presenter's getAdInfo takes none.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.AdBean;
import com.lanlevio.readbook.bean.SplashBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

import java.util.List;

public interface SplashContract {

	interface Model {
		void getAppUpdateInfo(MVPCallBack<SplashBean> callBack);

		void getAdInfo(int adId, MVPCallBack<List<AdBean>> callBack);

		void getClassSelectData(MVPCallBack<List<String>> callBack);

		/**
		 * Answers with a VoteBean, yet commitSelectClassSuccess on the View takes no argument.
		 */
		void commitSelectClass(String classIds, MVPCallBack<VoteBean> callBack);
	}

	interface View extends IViewWithRequest {
		void getAppUpdateInfoSuccess(SplashBean splashBean);

		void getAppUpdateFailure(String msg);

		void getAdInfoSuccess(List<AdBean> adBean);

		void getClassSelectSuccess(List<String> lists);

		void commitSelectClassSuccess();
	}

	interface Presenter<V> extends IPresenter<V> {
		void getAppUpdateInfo();

		void getAdInfo();

		void getClassSelectData();

		void commitSelectClass(String ids);
	}

}
