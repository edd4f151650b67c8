/*
 * Declares the comment screen's MVP pieces: paged book comments by commentType, paged voice
 * comments by audioId and type, publishing text and voice comments, clickNiu and commentTop.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.CommentBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface CommentContract {

    interface View extends IViewWithRequest{
        /**
         * The only data hook; it takes CommentBean, the type that both getData and getVoiceData
         * answer with in the model.
         */
        void getDataSuccess(CommentBean data);
        void commentPublishSuccess();
        void clickNiuSuccess();
        void getPublishVoiceCommentSuccess();
        void commentTopSuccess();
    }

    interface Model {
        void getData(String customerId, String bookId, String commentType, int page, int num, MVPCallBack<CommentBean> callBack);
        /**
         * Its callback is typed CommentBean, yet commentPublishSuccess passes no data to the view.
         */
        void publishComment(String customerId, String bookId, String commentType, String commentContent, MVPCallBack<CommentBean> callBack);
        void getVoiceData(String audioId, String type, int page, int num, MVPCallBack<CommentBean> callBack);
        void commentTop(String customerId,String commentId,String bookId,MVPCallBack<VoteBean> callBack);
    }

    interface Presenter<V> extends IPresenter<V>{
        void getData(String customerId, String bookId, String commentType, int page, int num);
        void publishComment(String customerId, String bookId, String commentType, String commentContent);
        void clickNiu(String customerId, String commentId, int type);
        void getVoiceData(String audioId, String type, int page, int num);

        void commentTop(String customerId, String commentId, String bookId);

        /**
         * Neither this method nor clickNiu has a model twin. The voice publish carries audioName,
         * a type int and chapterId besides the comment text.
         */
        void getPublishVoiceComment(String audioId, String audioName, int type, String chapterId, String customerId, String commentContent);
    }

}
