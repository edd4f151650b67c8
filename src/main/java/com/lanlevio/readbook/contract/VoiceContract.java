package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.VoiceBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

/**
 * Contract for the voice screen: a single request by bannerType whose result arrives as one
 * VoiceBean.
 */
public interface VoiceContract {

    interface Presenter<V> extends IPresenter<V>{

        void getVoiceData(String bannerType);
    }

    interface View extends IViewWithRequest{

        void getVoiceDataSuccess(VoiceBean bean);
    }

    interface Model{

        void getVoiceData(String bannerType, MVPCallBack<VoiceBean> mvpCallBack);
    }

}
