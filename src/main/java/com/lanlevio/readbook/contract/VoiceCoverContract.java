/*
 * Declares the roles for a voice cover screen: cover data is fetched by audioId, an int type and
 * customerId, and a subscription by token, a String type and page. Both model calls report a
 * VoiceCoverBean.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.VoiceCoverBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface VoiceCoverContract {

    interface Presenter<V> extends IPresenter<V>{

        void getVoiceCoverData(String audioId,int type,String customerId);

        void getVoiceSubscribeData(String token,String type,int pageCurr);

        /**
         * No model method is declared for this; the view learns the result only through
         * addShelfSuccess.
         */
        void addToBookShelf(String customerId, String bookId);
    }

    interface View extends IViewWithRequest{

        void getVoiceCoverSuccess(VoiceCoverBean bean);

        void subscribeSuccess();

        void addShelfSuccess();
    }

    interface Model{

        void getVoiceCoverData(String audioId,int type,String customerId, MVPCallBack<VoiceCoverBean> mvpCallBack);

        void getVoiceSubscribeData(String token,String type,int pageCurr, MVPCallBack<VoiceCoverBean> mvpCallBack);
    }

}
