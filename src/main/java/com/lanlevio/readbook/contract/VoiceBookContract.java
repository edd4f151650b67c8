package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.VoiceBookBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface VoiceBookContract {
	/**
	 * Paged voice book list; the Model calls the first argument classId and the Presenter calls it
	 * call_id.
	 */
	interface Model {
		void getVoiceBookData(int classId, int page, int pageSize, MVPCallBack<VoiceBookBean> callBack);
	}

	interface View extends IViewWithRequest {
		void getVoiceBookDataSuccess(VoiceBookBean mVoiceBookBean);
	}

	interface Presenter<View> extends IPresenter<View> {
		void getVoiceBookData(int call_id, int page, int pageSize);
	}

}
