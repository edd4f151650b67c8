/*
 * Loads paged reward data for a book and submits a reward action. Both go through
 * requestRewardData with signatureJson and CHECK_CODE, and both replies are parsed as RewardBean
 * and delivered to the caller's MVPCallBack. Each method builds its parameters with
 * ParamUtils.Builder under its own numOutParams code and controller.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.RewardBean;
import com.lanlevio.readbook.contract.PropFragmentContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class PropFragmentModel extends BaseModel implements PropFragmentContract.Model {
    /**
     * page, num and type are ints turned into decimal text, so page 2 with num 20 is sent as "2"
     * and "20"; no range check happens here.
     */
    @Override
    public void getRewardData(String customerId, String bookId, int page, int num, int type, MVPCallBack<RewardBean> mvpCallBack) {
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1030")
                .put("controller", "RewardPageHandler")
                .put("customerId", customerId)
                .put("bookId", bookId)
                .put("page", page + "")
                .put("num", num + "")
                .put("type", type + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestRewardData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<RewardBean>compose())
                .subscribe(new SimpleBaseObserver<RewardBean>(mvpCallBack) {
                });

    }

    /**
     * propId and articleId are already strings, so appending "" changes only a null, which becomes
     * the text "null". number and type go out as decimal text, and appFormType is fixed at "6"
     * here rather than the "4" other models send.
     */
    @Override
    public void rewardAction(String customerId, String bookId, String propId, int number, String articleId, int type, MVPCallBack<RewardBean> mvpCallBack) {
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1033")
                .put("controller", "ConsumeRecordHandler")
                .put("customerId", customerId)
                .put("bookId", bookId)
                .put("propId", propId + "")
                .put("appFormType", "6")
                .put("number", number + "")
                .put("articleId", articleId + "")
                .put("type", type + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestRewardData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<RewardBean>compose())
                .subscribe(new SimpleBaseObserver<RewardBean>(mvpCallBack) {
                });
    }
}
