package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.CommentBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

/**
 * Comments and voice comments share CommentBean.
 */
public interface CommentContract {

    interface View extends IViewWithRequest{
        void getDataSuccess(CommentBean data);
        void commentPublishSuccess();
        void clickNiuSuccess();
        void getPublishVoiceCommentSuccess();
        void commentTopSuccess();
    }

    interface Model {
        /**
         * The presenter passes all five values through in the same order.
         */
        void getData(String bookId, String customerId, String chapterId, int isBook, int pageCount, MVPCallBack<CommentBean> callBack);
        void publishComment(String comment, String bookId, String customerId, String chapterId, MVPCallBack<CommentBean> callBack);
        /**
         * The presenter's getVoiceData takes key and isBook, unlike the start and type taken here.
         */
        void getVoiceData(String customerId, String bookId, int start, int type, MVPCallBack<CommentBean> callBack);
        /**
         * The parameter is spelled customertId here; it takes the same customer id.
         */
        void commentTop(String commentId,String customertId,String bookId,MVPCallBack<VoteBean> callBack);
    }

    interface Presenter<V> extends IPresenter<V>{
        void getData(String bookId, String customerId, String chapterId, int isBook, int pageCount);
        void publishComment(String comment, String bookId, String customerId, String chapterId);
        /**
         * The Model has no like call.
         */
        void clickNiu(String customerId, String key, int type);
        void getVoiceData(String customerId, String key, int type, int isBook);

        void commentTop(String commentId, String customerId, String bookId);

        /**
         * The Model has no voice-publish call.
         */
        void getPublishVoiceComment(String customerId, String key, int type, String bookContent, String bookVoiceUrl, String voiceTime);
    }

}
