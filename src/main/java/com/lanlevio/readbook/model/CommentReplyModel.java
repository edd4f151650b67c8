/*
 * Loads a page of replies to one comment and posts a new reply. Each method builds a JSON string
 * with ParamUtils.Builder and sends it through HttpAPI.requestCommentReplyData, with signatureJson
 * and CHECK_CODE from BaseModel. Both methods share that call, its RxSchedulers.compose() step and
 * the CommentReplyBean result type. That result reaches the caller only through the MVPCallBack
 * handed to a SimpleBaseObserver.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.CommentReplyBean;
import com.lanlevio.readbook.contract.CommentReplyContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class CommentReplyModel extends BaseModel implements CommentReplyContract.Model {
    @Override
    public void getCommentReplyData(String customerId, String commentId, int page, int num, MVPCallBack<CommentReplyBean> back) {
        // Both methods key on customerId and commentId. Only the list request sends page and num,
        // converted to strings, while the post sends replyContent instead.
        String json = new ParamUtils.Builder()
                .put("numOutParams", "1036")
                .put("controller", "CommentReplyListHandler")
                .put("customerId", customerId)
                .put("commentId", commentId)
                .put("page", page + "")
                .put("num", num + "")
                .create();

        ServiceGenerator.getService(HttpAPI.class)
                .requestCommentReplyData(signatureJson, json, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<CommentReplyBean>(back) {
                });
    }

    @Override
    public void publishCommentReply(String customerId, String commentId, String replyContent, MVPCallBack<CommentReplyBean> back) {
        // Posting a reply returns the same CommentReplyBean type as the list, so one callback type
        // serves both screens.
        String json = new ParamUtils.Builder()
                .put("numOutParams", "1037")
                .put("controller", "CommentReplyHandler")
                .put("customerId", customerId)
                .put("commentId", commentId)
                .put("replyContent", replyContent)
                .create();

        ServiceGenerator.getService(HttpAPI.class)
                .requestCommentReplyData(signatureJson, json, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<CommentReplyBean>(back) {
                });
    }
}
