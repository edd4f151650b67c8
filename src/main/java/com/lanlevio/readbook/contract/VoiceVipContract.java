/*
 * Declares the roles for a voice VIP screen with a data fetch by type and two payment paths whose
 * orders arrive as an AlipayBean or a WeChatBean. Only the data fetch has a model method;
 * paySuccess carries no data.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.AlipayBean;
import com.lanlevio.readbook.bean.VoiceVipBean;
import com.lanlevio.readbook.bean.WeChatBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface VoiceVipContract {

    interface Presenter<V> extends IPresenter<V>{

        void getVoiceVipData(String type);

        /**
         * Takes deviceId before userId, while getWechatPayOrder takes userId first; keep each
         * order when calling.
         */
        void getAlipayInderInfo(String deviceId, String userId, String voiceId);

        void getWechatPayOrder(String userId, String deviceId, String voiceId);

        void getPayResult(String type, String userId, String voiceId);



    }

    interface View extends IViewWithRequest{

        void getVoiceVipDataSuccess(VoiceVipBean bean);

        void getAlipayOrderInfoSuccess(AlipayBean bean);

        void getWechatOrderInfoSuccess(WeChatBean bean);

        void paySuccess();
    }

    interface Model{

        void getVoiceVipData(String type, MVPCallBack<VoiceVipBean> mvpCallBack);
    }
}
