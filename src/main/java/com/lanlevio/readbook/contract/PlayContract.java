/*
 * Declares the roles for a playback screen: loading a PlayBean for a chapter and customer,
 * publishing a comment on an audio item, and confirming a payment. All three Model calls report a
 * PlayBean through an MVPCallBack, yet only the load passes its bean to the View; the comment and
 * payment hooks take no argument.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.PlayBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface PlayContract {
    interface Model {
        void getPlayData(String chapterId, String customerId, MVPCallBack<PlayBean> databack);

        void getPublishVoiceComment(String audioId, String audioName, int type, String chapterId, String customerId, String commentContent, MVPCallBack<PlayBean> callBack);

        /**
         * The item is identified by upUserId and an int upComicCatalogId, together with the same
         * token-and-classify pair the pay list contract uses.
         */
        void confirmPay(String token, String classify, String upUserId, int upComicCatalogId, MVPCallBack<PlayBean> callBack);
    }

    interface View extends IViewWithRequest {
        void getPlayDataSuccess(PlayBean playBean);

        void getPublishVoiceCommentSuccess();

        void confirmPaySuccess();
    }

    interface Presenter<V> extends IPresenter<V> {
        void getPlayData(String chapterId, String customerId);

        void getPublishVoiceComment(String audioId, String audioName, int type, String chapterId, String customerId, String commentContent);

        void confirmPay(String token, String classify, String upUserId, int upComicCatalogId);
    }
}
