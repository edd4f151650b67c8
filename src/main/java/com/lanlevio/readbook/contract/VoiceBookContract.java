/*
 * Sets up MVP roles for loading voice books. The Presenter takes type, page and num as the Model
 * does, and the View receives a VoiceBookBean, the type the Model's callback carries.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.VoiceBookBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface VoiceBookContract {
	/**
	 * Paged voice book list of one type.
	 */
	interface Model {
		void getVoiceBookData(int type, int page, int num, MVPCallBack<VoiceBookBean> callBack);
	}

	interface View extends IViewWithRequest {
		void getVoiceBookDataSuccess(VoiceBookBean mVoiceBookBean);
	}

	interface Presenter<View> extends IPresenter<View> {
		void getVoiceBookData(int type, int page, int num);
	}

}
