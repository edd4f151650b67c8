/*
 * Sends two requests keyed by customer and book. One fetches a CommentBean through
 * requestCommentIsScoreData. The other posts comment text with an optional star count through
 * requesVote and gets a VoteBean back. Both build their JSON with ParamUtils.Builder, send it with
 * signatureJson and CHECK_CODE from BaseModel, and report only through the MVPCallBack given to a
 * SimpleBaseObserver.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.CommentBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.IWantCommentContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class IWantCommentModel extends BaseModel implements IWantCommentContract.Model {
    @Override
    public void getCommentIsScore(String customerId, String bookId, MVPCallBack<CommentBean> back) {
        String json = new ParamUtils.Builder()
                .put("numOutParams", "1157")
                .put("controller", "CommentIsScoreHandler")
                .put("customerId", customerId)
                .put("bookId", bookId)
                .create();

        ServiceGenerator.getService(HttpAPI.class)
                .requestCommentIsScoreData(signatureJson, json, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<CommentBean>(back) {
                });
    }

    @Override
    public void publishComment(String customerId, String bookId, int commentType, String commentContent, int scoreStarNum, MVPCallBack<VoteBean> back) {
        // A scoreStarNum of 0 is sent as an empty string rather than "0", while 4 is sent as "4".
        // commentType arrives as an int here, not as a String as in CommentModel.
        String json = new ParamUtils.Builder()
                .put("numOutParams", "1156")
                .put("controller", "CommentAddChangeHandler")
                .put("customerId", customerId)
                .put("bookId", bookId)
                .put("commentType", commentType + "")
                .put("commentContent", commentContent + "")
                .put("scoreStarNum", scoreStarNum == 0 ? "" : scoreStarNum + "")
                .create();

        ServiceGenerator.getService(HttpAPI.class)
                .requesVote(signatureJson, json, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<VoteBean>(back) {
                });
    }
}
