/*
 * Loads one page of a customer's reward or consumption records and delivers the RewardConsumBean
 * through the caller's callback. It follows the same build, send, compose and subscribe path as
 * the other models, using the inherited signatureJson and CHECK_CODE.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.RewardConsumBean;
import com.lanlevio.readbook.contract.MoneyGetContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class MoneyGetModel extends BaseModel implements MoneyGetContract.Model {
    @Override
    public void getRewardOrConsumRecord(String customerId, String time, int type, int page, int num, final MVPCallBack<RewardConsumBean> back) {
        // The int arguments are sent as decimal text, so type 1, page 2 and num 20 become "1", "2"
        // and "20". customerId + "" turns null into "null", while time is put unchanged.
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1065")
                .put("controller", "ConsumeRecordHandler")
                .put("customerId", customerId + "")
                .put("type", type + "")
                .put("time", time)
                .put("page", page + "")
                .put("num", num + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestRewardConsumData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<RewardConsumBean>compose())
                .subscribe(new SimpleBaseObserver<RewardConsumBean>(back) {
                });
    }
}
