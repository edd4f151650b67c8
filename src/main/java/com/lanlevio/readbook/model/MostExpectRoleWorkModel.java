/*
 * Requests a page of role-work entries for the given starCustomerId and hands the
 * MostExpectRoleWorkBean to the caller's callback. The HttpAPI call is sent with the inherited
 * signatureJson and CHECK_CODE, then passes through RxSchedulers.compose() and a
 * SimpleBaseObserver.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.MostExpectRoleWorkBean;
import com.lanlevio.readbook.contract.MostExpectRoleWorkContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class MostExpectRoleWorkModel extends BaseModel implements MostExpectRoleWorkContract.Model {
    @Override
    public void getMostExpectWorkData(String starCustomerId, int page, int num, final MVPCallBack<MostExpectRoleWorkBean> back) {
        // page and num are converted to decimal text, so page 0 and num 10 send "0" and "10".
        // starCustomerId is put unchanged.
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1056")
                .put("controller", "StarRoleListHandler")
                .put("starCustomerId", starCustomerId)
                .put("page", page + "")
                .put("num", num + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestMostExpectWorkData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<MostExpectRoleWorkBean>compose())
                .subscribe(new SimpleBaseObserver<MostExpectRoleWorkBean>(back) {
                });
    }
}
