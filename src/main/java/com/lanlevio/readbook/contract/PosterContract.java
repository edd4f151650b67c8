/*
 * Declares the MVP roles for loading poster data: a Model that delivers a PosterBean through an
 * MVPCallBack, a View that receives it, and a Presenter that takes the same four ids without a
 * callback.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.PosterBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface PosterContract {

	interface Model {
		void getPosterData(String customerId, String bookAudioType, String bookId, String chapterId, MVPCallBack<PosterBean> callBack);
	}

	interface View extends IViewWithRequest {
		void getPosterDataSuccess(PosterBean posterBean);
	}

	interface Presenter<View> extends IPresenter<View> {
		void getPosterData(String customerId, String bookAudioType, String bookId, String chapterId);
	}

}
