/*
 * Fetches data for a banner type and delivers the OriginalFreeBean to the caller's callback. It
 * uses requestOriginalFreeData with the inherited signatureJson and CHECK_CODE, then
 * RxSchedulers.compose() and a SimpleBaseObserver around back.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.OriginalFreeBean;
import com.lanlevio.readbook.contract.OriginalFreeContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class OriginalFreeModel extends BaseModel implements OriginalFreeContract.Model {
    @Override
    public void getOriginalFreeData(String bannerType, final MVPCallBack<OriginalFreeBean> back) {
        // bannerType + "" turns a null bannerType into the text "null" rather than leaving the
        // field out.
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1180")
                .put("controller", "FreeOriginalChangeHandler")
                .put("bannerType", bannerType + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestOriginalFreeData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<OriginalFreeBean>compose())
                .subscribe(new SimpleBaseObserver<OriginalFreeBean>(back) {
                });
    }
}
