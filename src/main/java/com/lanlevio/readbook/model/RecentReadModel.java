/*
 * Lists and deletes a customer's recently read books. The list call pages with page and num, while
 * the delete call names one bookId and a type. Each builds its parameters with ParamUtils.Builder,
 * sends them with signatureJson and CHECK_CODE through its own HttpAPI method, and delivers a
 * RecentReadBean to the caller's MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.RecentReadBean;
import com.lanlevio.readbook.contract.RecentReadContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class RecentReadModel extends BaseModel implements RecentReadContract.Model {
    @Override
    public void getRecentReadData(String customerId, int page, int num, MVPCallBack<RecentReadBean> mvpCallBack) {
        // page and num are sent as decimal text, e.g. page 1 and num 20 become "1" and "20".
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1075")
                .put("controller", "NearReadListHandler")
                .put("customerId", customerId)
                .put("page", page + "")
                .put("num", num + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestRecentReadData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<RecentReadBean>compose())
                .subscribe(new SimpleBaseObserver<RecentReadBean>(mvpCallBack) {
                });

    }

    @Override
    public void deleteRecentReadItem(String customerId, int type, String bookId, MVPCallBack<RecentReadBean> mvpCallBack) {
        // bookId + "" leaves a string unchanged except that null becomes the text "null"; type is
        // sent as decimal text.
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1076")
                .put("controller", "NearReadDeleteHandler")
                .put("customerId", customerId)
                .put("type", type + "")
                .put("bookId", bookId + "")
                .create();
        // Unlike the list call, deletion goes through requestDeleteRecentReadData, though its
        // reply is parsed as the same RecentReadBean.
        ServiceGenerator.getService(HttpAPI.class)
                .requestDeleteRecentReadData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<RecentReadBean>compose())
                .subscribe(new SimpleBaseObserver<RecentReadBean>(mvpCallBack) {
                });
    }
}
