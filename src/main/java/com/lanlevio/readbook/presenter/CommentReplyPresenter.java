/*
 * Loads and posts replies to a single text comment by passing requests to one CommentReplyModel
 * and relaying each callback to the view. Loading hands the whole CommentReplyBean to
 * getCommentReplySuccess, while posting reports only publishCommentReplySuccess; start, exception,
 * error and completion share the same four view methods. Every callback returns quietly when
 * getView() is null, which covers replies arriving after the view has detached.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.CommentReplyBean;
import com.lanlevio.readbook.contract.CommentReplyContract;
import com.lanlevio.readbook.model.CommentReplyModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * 功能：文字评论回复
 */
public class CommentReplyPresenter extends BasePresenter<CommentReplyContract.View> implements CommentReplyContract.Presenter<CommentReplyContract.View> {
    /**
     * Shared by both requests; the presenter keeps no other state, so reply paging is tracked
     * entirely by the caller through page and num.
     */
    private final CommentReplyModel model=new CommentReplyModel();
    /**
     * Loads one page of replies to a single comment.
     */
    @Override
    public void getCommentReplyData(String customerId, String commentId, int page, int num) {
        model.getCommentReplyData(customerId, commentId, page, num, new MVPCallBack<CommentReplyBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(CommentReplyBean bean) {
                if (getView() != null) {
                    getView().getCommentReplySuccess(bean);
                }
            }

            @Override
            public void onException(BaseModel bean) {
                if (getView() != null) {
                    getView().getDataException(bean);
                }
            }

            // The Throwable is reduced to its toString() text, class name and message, before the
            // view sees it.
            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().getDataError(e.toString());
                }
            }

            // getDataComplete is the same signal for loading and publishing, so overlapping
            // requests cannot be told apart here.
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }

    @Override
    public void publishCommentReply(String customerId, String commentId, String replyContent) {
            // Publishing uses the same model, but the CommentReplyBean the server returns is
            // discarded, so the view has to reload the reply list to show the new reply.
            model.publishCommentReply(customerId, commentId, replyContent, new MVPCallBack<CommentReplyBean>() {
                @Override
                public void onPre(Disposable d) {
                    if (getView() != null) {
                        getView().getDataPre(d);
                    }
                }

                @Override
                public void onSuccess(CommentReplyBean bean) {
                    if (getView() != null) {
                        getView().publishCommentReplySuccess();
                    }
                }

                @Override
                public void onException(BaseModel bean) {
                    if (getView() != null) {
                        getView().getDataException(bean);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        getView().getDataError(e.toString());
                    }
                }

                @Override
                public void onComplete() {
                    if (getView() != null) {
                        getView().getDataComplete();
                    }
                }
            });
    }
}
