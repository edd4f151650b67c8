/*
 * Fetches the data summary for one work as a single WorkMoneyAndWorkDataBean. customId, updateTime
 * and bookId go into a ParamUtils body that is sent with the signatureJson and CHECK_CODE
 * inherited from BaseModel. The bean is delivered only through mvpCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.WorkMoneyAndWorkDataBean;
import com.lanlevio.readbook.contract.WorkDataContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

/**
 * 功能描述:作品数据Model
 */
public class WorkDataModel extends BaseModel implements WorkDataContract.Model {
    @Override
    public void getWorkData(String customId, String updateTime, String bookId, MVPCallBack<WorkMoneyAndWorkDataBean> mvpCallBack) {
        String newBody = new ParamUtils.Builder()
                .put("numOutParams", "1106")
                .put("controller", "WorksDataHandler")
                .put("customerId", customId)
                .put("updateTime", updateTime)
                .put("bookId", bookId)
                .create();
        // Uses requestWorkMoneyDetailData, the same HttpAPI method as WorkMoneyDetailModel. The
        // body decides which data is asked for; here that is numOutParams 1106 and controller
        // WorksDataHandler.
        ServiceGenerator.getService(HttpAPI.class).requestWorkMoneyDetailData(signatureJson, newBody, CHECK_CODE).compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<WorkMoneyAndWorkDataBean>(mvpCallBack) {
        });
    }
}
