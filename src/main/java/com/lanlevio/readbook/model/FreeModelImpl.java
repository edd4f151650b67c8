/*
 * Requests free-book data for a banner type chosen by the caller, building the parameters with
 * ParamUtils.Builder. It sends them through HttpAPI.requestFreeData, with signatureJson and
 * CHECK_CODE from BaseModel. The FreeResponseBean result reaches the caller only through the
 * MVPCallBack given to a SimpleBaseObserver.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.boostack.FreeResponseBean;
import com.lanlevio.readbook.contract.FreeContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class FreeModelImpl extends BaseModel implements FreeContract.Model {
    @Override
    public void getFreeData(String bannerType, MVPCallBack<FreeResponseBean> back) {
        // bannerType is passed through as given, with no default, unlike the fixed "5" in
        // FirstFreeModel.
        String json = new ParamUtils.Builder()
                .put("numOutParams", "1013")
                .put("controller", "FreeHandler")
                .put("bannerType", bannerType)
                .create();

        ServiceGenerator.getService(HttpAPI.class)
                .requestFreeData(signatureJson, json, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<FreeResponseBean>(back) {
                });
    }
}
