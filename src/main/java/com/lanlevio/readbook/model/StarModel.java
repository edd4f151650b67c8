/*
 * Loads star-area data for a customer and posts a comment to a topic. Both requests go through the
 * same requestStarData method and are read as a StarBean, so they differ only in their query. The
 * two methods share no state.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.StarBean;
import com.lanlevio.readbook.contract.StarContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class StarModel extends BaseModel implements StarContract.Model {
    @Override
    public void getStartData(String customerId, String starCustomerId, MVPCallBack<StarBean> callBack) {
        // customerId and starCustomerId are sent under separate keys, so the two ids need not be
        // the same.
        String query = new ParamUtils.Builder().put("numOutParams", "1052")
                .put("controller", "StarAreaHandler")
                .put("customerId", customerId)
                .put("starCustomerId", starCustomerId).create();
        ServiceGenerator.getService(HttpAPI.class).requestStarData(signatureJson,query,CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<StarBean>(callBack) {});

    }

    @Override
    public void publishThisComment(String customerId, String commentContent, String topicId,
                                   MVPCallBack<StarBean> callBack) {
        // commentContent is put into the query unchanged; this method applies no length limit or
        // trimming.
        String query = new ParamUtils.Builder().put("numOutParams", "1060")
                .put("controller", "StarCommentAddHandler")
                .put("customerId", customerId)
                .put("commentContent", commentContent)
                .put("topicId", topicId).create();
        // Reusing requestStarData means the comment reply is parsed with the same StarBean shape
        // as the area data.
        ServiceGenerator.getService(HttpAPI.class).requestStarData(signatureJson,query,CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<StarBean>(callBack) {});
    }
}
