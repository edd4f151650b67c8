/*
 * Reads a page of comments for a hot topic and posts a new comment. Both go through
 * requestThisTalkData, so each outcome arrives as a ThisTalkBean. The two methods keep no shared
 * state.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.ThisTalkBean;
import com.lanlevio.readbook.contract.ThisTalkContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class ThisTalkModel extends BaseModel implements ThisTalkContract.Model {
    @Override
    public void getThisTalkData(String customerId, String hotTopicId, int page, int num, MVPCallBack<ThisTalkBean> callBack) {
        // page and num are ints sent as decimal strings, e.g. page 2 and num 15 become "2" and
        // "15"; hotTopicId and customerId go through as given.
        String query = new ParamUtils.Builder().put("numOutParams", "1081")
                .put("controller", "ThisTopicCommentListHandler")
                .put("customerId", customerId)
                .put("hotTopicId", hotTopicId)
                .put("page", page + "")
                .put("num", num + "").create();

        ServiceGenerator.getService(HttpAPI.class).requestThisTalkData(signatureJson, query,CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<ThisTalkBean>(callBack) {});
    }

    @Override
    public void publishThisTalkComment(String topicId, String commentContent, String customerId,
                                       MVPCallBack<ThisTalkBean> callBack) {
        // Uses the same numOutParams, controller and three keys as StarModel.publishThisComment,
        // but here the reply is read through requestThisTalkData as a ThisTalkBean instead of a
        // StarBean.
        String query = new ParamUtils.Builder().put("numOutParams", "1060")
                .put("controller", "StarCommentAddHandler")
                .put("customerId", customerId)
                .put("topicId", topicId)
                .put("commentContent", commentContent).create();

        // The parameter order differs from StarModel's version: topicId comes first here. Callers
        // must keep the arguments in this order when switching between the two.
        ServiceGenerator.getService(HttpAPI.class).requestThisTalkData(signatureJson, query,CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<ThisTalkBean>(callBack){});
    }
}
