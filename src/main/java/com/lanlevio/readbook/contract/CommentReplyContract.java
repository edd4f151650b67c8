/*
 * Declares the MVP pieces for replies under one comment: a paged load and a publish, both keyed by
 * customerId and commentId. Each presenter method has a model twin that adds an MVPCallBack of
 * CommentReplyBean.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.CommentReplyBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface CommentReplyContract {

    interface View extends IViewWithRequest{
        void getCommentReplySuccess(CommentReplyBean data);
        /**
         * Takes no data, although the model's publish callback is typed CommentReplyBean.
         */
        void publishCommentReplySuccess();
    }


    interface Model {
        void publishCommentReply(String customerId, String commentId, String replyContent, MVPCallBack<CommentReplyBean> callBack);
        void getCommentReplyData(String customerId, String commentId, int page, int num, MVPCallBack<CommentReplyBean> callBack);
    }

    interface Presenter<V> extends IPresenter<V>{

        void getCommentReplyData(String customerId, String commentId, int page, int num);
        void publishCommentReply(String customerId, String commentId, String replyContent);
    }
}
