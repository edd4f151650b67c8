/*
 * Fetches one page of a user's own comments with code 1051 and MyCommentHandler. The parsed
 * MyCommentBean is returned through the MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.MyCommentBean;
import com.lanlevio.readbook.contract.CommentFragmentContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class CommentFragmentModel extends BaseModel implements CommentFragmentContract.Model {

    @Override
    public void getMyCommentData(String userId, int type, int page, int pageSize, MVPCallBack<MyCommentBean> callBack) {
        // userId is sent as customerId, type as commentType and pageSize as num, so type 1, page
        // 2, pageSize 20 become "1", "2", "20".
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1051")
                .put("controller", "MyCommentHandler")
                .put("customerId", userId)
                .put("commentType", type + "")
                .put("page", page + "")
                .put("num", pageSize + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestMyCommentData(signatureJson, params,CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<MyCommentBean>(callBack) {
                });
    }
}
