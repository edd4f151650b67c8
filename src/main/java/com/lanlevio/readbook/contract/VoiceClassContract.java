/*
 * Declares MVP roles for loading a user's voice classes: the Model answers with a VoiceClassBean
 * through MVPCallBack, and the View's getVoiceClassSuccess receives it.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.VoiceClassBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface VoiceClassContract {

	interface Model {
		void getVoiceClassData(String userId, MVPCallBack<VoiceClassBean> callBack);
	}

	interface View extends IViewWithRequest {
		void getVoiceClassSuccess(VoiceClassBean voiceClassBean);
	}

	interface Presenter<View> extends IPresenter<View> {
		void getVoiceClassData(String userId);
	}

}
