/*
 * Fetches per-day data for one work as a list of WorkMoneyAndWorkDataBean, keyed by customer,
 * updateTime and bookId, all passed as strings into a ParamUtils body. The call goes through
 * HttpAPI.requestWorkMoneyOrWorkDataData with the signatureJson and CHECK_CODE inherited from
 * BaseModel. The list reaches the caller only via mvpCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.WorkMoneyAndWorkDataBean;
import com.lanlevio.readbook.contract.WorkDataEveryDayContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

import java.util.List;

/**
 * 功能描述:作品每日数据Model
 */
public class WorkDataEveryDayModel extends BaseModel implements WorkDataEveryDayContract.Model {
    @Override
    public void getWorkDataEveryDay(String customId, String updateTime, String bookId, MVPCallBack<List<WorkMoneyAndWorkDataBean>> mvpCallBack) {
        String newBody = new ParamUtils.Builder()
                .put("numOutParams", "1107")
                .put("controller", "WorksDataDetailsHandler")
                .put("customerId", customId)
                .put("updateTime", updateTime)
                .put("bookId", bookId)
                .create();
        // WorkMoneyAndWorkDataModel uses this same HttpAPI method; the two requests differ only in
        // their body, chiefly numOutParams and controller.
        ServiceGenerator.getService(HttpAPI.class).requestWorkMoneyOrWorkDataData(signatureJson, newBody, CHECK_CODE).compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<List<WorkMoneyAndWorkDataBean>>(mvpCallBack) {
        });
    }
}
