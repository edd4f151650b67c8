/*
 * Fetches one page of reward or consumption records filtered by a time string. It sends
 * customerId, time, page and num through requestRewardConsumData with signatureJson and CHECK_CODE
 * and delivers the RewardConsumBean reply to the caller's MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.RewardConsumBean;
import com.lanlevio.readbook.contract.RewardRecordContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class RewardRecordModel extends BaseModel implements RewardRecordContract.Model {
    @Override
    public void getRewardOrConsumRecord(String customerId, String time, int page, int num, MVPCallBack<RewardConsumBean> mvpCallback) {
        // The controller name matches the one PropFragmentModel.rewardAction sends, but the
        // numOutParams code and fields differ; customerId + "" changes only a null, into the text
        // "null".
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1065")
                .put("controller", "ConsumeRecordHandler")
                .put("customerId", customerId + "")
                .put("time", time)
                .put("page", page + "")
                .put("num", num + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestRewardConsumData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<RewardConsumBean>compose())
                .subscribe(new SimpleBaseObserver<RewardConsumBean>(mvpCallback) {
                });

    }
}
