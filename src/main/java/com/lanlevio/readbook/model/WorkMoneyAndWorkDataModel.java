/*
 * Fetches a list of WorkMoneyAndWorkDataBean for one customer, with an int type choosing what the
 * server returns. The type is sent as a string in a ParamUtils body along with the signatureJson
 * and CHECK_CODE inherited from BaseModel. The list reaches the caller only through mvpCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.WorkMoneyAndWorkDataBean;
import com.lanlevio.readbook.contract.WorkMoneyAndWorkDataContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

import java.util.List;

/**
 * 功能描述:作品收益以及作品数据Model
 */
public class WorkMoneyAndWorkDataModel extends BaseModel implements WorkMoneyAndWorkDataContract.Model {
    @Override
    public void getWorkData(String customId, int type, MVPCallBack<List<WorkMoneyAndWorkDataBean>> mvpCallBack) {
        // Concatenation turns type into text, so type 1 is sent as "1". Any int is passed on
        // without checks.
        String newBody = new ParamUtils.Builder()
                .put("numOutParams", "1115")
                .put("controller", "GaoFeeAndDatasListHandler")
                .put("type", type + "")
                .put("customerId", customId)
                .create();
        ServiceGenerator.getService(HttpAPI.class).requestWorkMoneyOrWorkDataData(signatureJson, newBody, CHECK_CODE).compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<List<WorkMoneyAndWorkDataBean>>(mvpCallBack) {
        });
    }
}
