/*
 * Fetches data for a banner type and delivers the OriginalAllBean to the caller's callback. It
 * uses requestOriginalAllData with the inherited signatureJson and CHECK_CODE, then
 * RxSchedulers.compose() and a SimpleBaseObserver around back.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.OriginalAllBean;
import com.lanlevio.readbook.contract.OriginalAllContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class OriginalAllModel extends BaseModel implements OriginalAllContract.Model {
    @Override
    public void getOriginalAllData(String bannerType, final MVPCallBack<OriginalAllBean> back) {
        // bannerType + "" turns a null bannerType into the text "null" rather than omitting it.
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1179")
                .put("controller", "AllBookOriginalChangeHandler")
                .put("bannerType", bannerType + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestOriginalAllData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<OriginalAllBean>compose())
                .subscribe(new SimpleBaseObserver<OriginalAllBean>(back) {
                });
    }
}
