/*
 * Fetches book and audio comment pages, posts a new comment and pins a comment to the top, each by
 * building a JSON string with ParamUtils.Builder and sending it through the HttpAPI service. Every
 * method takes the same path: it builds the parameters, passes that JSON with signatureJson and
 * CHECK_CODE from BaseModel to an HttpAPI call, applies RxSchedulers.compose(), and subscribes
 * with a SimpleBaseObserver built around the caller's callback. No state is kept between calls,
 * and nothing is returned. Results reach the caller only through that callback.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.CommentBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.CommentContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class CommentModel extends BaseModel implements CommentContract.Model {
    @Override
    public void getData(String customerId, String bookId, String commentType, int page, int num, MVPCallBack<CommentBean> back) {
        // The numOutParams value and the controller name are always sent as a pair. Page and num
        // are ints turned into strings by concatenation, so page 2 is sent as "2".
        String json = new ParamUtils.Builder()
                .put("numOutParams", "1023")
                .put("controller", "CommentAreaHandler")
                .put("bookId", bookId)
                .put("customerId", customerId)
                .put("commentType", commentType)
                .put("page", page + "")
                .put("num", num + "")
                .create();

        ServiceGenerator.getService(HttpAPI.class)
                .requestCommentData(signatureJson, json, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<CommentBean>(back) {
                });
    }

    @Override
    public void getVoiceData(String audioId, String type, int page, int num, MVPCallBack<CommentBean> back) {
        // Audio comments send audioId and type instead of bookId, customerId and commentType. They
        // still reuse requestCommentData and the CommentBean result type.
        String json = new ParamUtils.Builder()
                .put("numOutParams", "1083")
                .put("controller", "AudioCommentAreaHandler")
                .put("audioId", audioId)
                .put("type", type)
                .put("page", page + "")
                .put("num", num + "")
                .create();

        ServiceGenerator.getService(HttpAPI.class)
                .requestCommentData(signatureJson, json, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<CommentBean>(back) {
                });
    }

    @Override
    public void publishComment(String customerId, String bookId, String commentType, String commentContent, MVPCallBack<CommentBean> back) {
        // Posting goes through requestCommentData as well, so the caller gets a CommentBean back
        // rather than a VoteBean.
        String json = new ParamUtils.Builder()
                .put("numOutParams", "1031")
                .put("controller", "CommentAddHandler")
                .put("bookId", bookId)
                .put("customerId", customerId)
                .put("commentType", commentType)
                .put("commentContent", commentContent)
                .create();

        ServiceGenerator.getService(HttpAPI.class)
                .requestCommentData(signatureJson, json, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<CommentBean>(back) {
                });
    }

    @Override
    public void commentTop(String customerId, String commentId, String bookId, MVPCallBack<VoteBean> back) {
        String json = new ParamUtils.Builder()
                .put("numOutParams", "1130")
                .put("controller", "CommentTopHandler")
                .put("bookId", bookId)
                .put("customerId", customerId)
                .put("commentId", commentId)
                .create();

        // Pinning uses requesVote, the same call that deleteDraft and
        // IWantCommentModel.publishComment use, so the reply arrives as a VoteBean.
        ServiceGenerator.getService(HttpAPI.class)
                .requesVote(signatureJson, json, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<VoteBean>(back) {
                });

    }
}
