/*
 * Fetches detail data for one work as a single WorkMoneyAndWorkDataBean. customId, updateTime and
 * bookId are put into a ParamUtils body and sent through HttpAPI.requestWorkMoneyDetailData with
 * the signatureJson and CHECK_CODE inherited from BaseModel. The bean is delivered only through
 * mvpCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.WorkMoneyAndWorkDataBean;
import com.lanlevio.readbook.contract.WorkMoneyDetailContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

/**
 * 功能描述:作品稿费明细Model
 */
public class WorkMoneyDetailModel extends BaseModel implements WorkMoneyDetailContract.Model {
    @Override
    public void getWorkMoneyDetailData(String customId, String updateTime, String bookId,MVPCallBack<WorkMoneyAndWorkDataBean> mvpCallBack) {
        // WorkDataModel uses the same three keys and the same HttpAPI method. numOutParams 1105
        // and controller GaofeeDetailHandler are what tell the two requests apart.
        String newBody = new ParamUtils.Builder()
                .put("numOutParams", "1105")
                .put("controller", "GaofeeDetailHandler")
                .put("customerId", customId)
                .put("updateTime", updateTime)
                .put("bookId", bookId)
                .create();
        ServiceGenerator.getService(HttpAPI.class).requestWorkMoneyDetailData(signatureJson, newBody, CHECK_CODE).compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<WorkMoneyAndWorkDataBean>(mvpCallBack) {
        });
    }
}
