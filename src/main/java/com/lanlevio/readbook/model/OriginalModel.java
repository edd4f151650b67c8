/*
 * Requests one page of data for an int banner type and hands the OriginalBmsgBean to the caller's
 * callback. It goes through requestOriginalData with the inherited signatureJson and CHECK_CODE,
 * RxSchedulers.compose() and a SimpleBaseObserver.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.boostack.OriginalBmsgBean;
import com.lanlevio.readbook.contract.OriginalContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class OriginalModel extends BaseModel implements OriginalContract.Model {
    @Override
    public void getOriginalData(int bannerType, int page, int num, final MVPCallBack<OriginalBmsgBean> back) {
        // All three inputs are ints, so none can be null. Each is sent as decimal text, so
        // bannerType 1, page 2 and num 15 send "1", "2" and "15".
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1136")
                .put("controller", "OriginalChangeHandler")
                .put("bannerType", bannerType + "")
                .put("page", page + "")
                .put("num", num + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestOriginalData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<OriginalBmsgBean>compose())
                .subscribe(new SimpleBaseObserver<OriginalBmsgBean>(back) {
                });
    }
}
