/*
 * Declares the roles for writing a book comment: getCommentIsScore fetches a CommentBean for one
 * customer and book, which the View receives whole, and publishComment sends the comment type,
 * text and star count.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.CommentBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface IWantCommentContract {
    interface Model {
        void getCommentIsScore(String customerId, String bookId, MVPCallBack<CommentBean> callback);

        /**
         * The publish result is a VoteBean, but publishCommentSuccess takes no argument, so only
         * success reaches the View.
         */
        void publishComment(String customerId, String bookId, int commentType, String commentContent, int scoreStarNum, MVPCallBack<VoteBean> callback);
    }

    interface View extends IViewWithRequest {
        void getCommentIsScoreSuccess(CommentBean bean);

        void publishCommentSuccess();
    }

    interface Presenter<V> extends IPresenter<V> {
        void getCommentIsScore(String customerId, String bookId);

        void publishComment(String customerId, String bookId, int commentType, String commentContent, int scoreStarNum);
    }
}
