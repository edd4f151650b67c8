/*
 * Fetches one page of a customer's recharge records. page and num are turned into decimal text and
 * packed with customerId under a fixed numOutParams code and controller. These are sent through
 * requestRechargeRecordData with signatureJson and CHECK_CODE, and the RechargeRecordBean reply
 * goes to the caller's MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.RechargeRecordBean;
import com.lanlevio.readbook.contract.RechargeRecordContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class RechargeRecordModel extends BaseModel implements RechargeRecordContract.Model {
    @Override
    public void getRechargeRecordData(String customerId, int page, int num, MVPCallBack<RechargeRecordBean> mvpCallback) {
        // Page 3 with num 10, for instance, is sent as "3" and "10"; no range check happens here.
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1063")
                .put("controller", "RechargeRecordHandler")
                .put("customerId", customerId)
                .put("page", page + "")
                .put("num", num + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestRechargeRecordData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<RechargeRecordBean>compose())
                .subscribe(new SimpleBaseObserver<RechargeRecordBean>(mvpCallback) {
                });
    }
}
