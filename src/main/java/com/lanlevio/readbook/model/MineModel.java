/*
 * Requests one customer's user data from the server and hands the outcome to the caller's
 * callback. getUserData builds a parameter string and sends it through the HttpAPI service with
 * the inherited signatureJson and CHECK_CODE. It then applies RxSchedulers.compose() and
 * subscribes a SimpleBaseObserver that wraps back.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.UserBean;
import com.lanlevio.readbook.contract.MineContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class MineModel extends BaseModel implements MineContract.Model {
    @Override
    public void getUserData(String customerId, final MVPCallBack<UserBean> back) {
        // customerId is put exactly as given, with no conversion to text, so a null value reaches
        // Builder.put unchanged.
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1039")
                .put("controller", "CustomerCenterHandler")
                .put("customerId", customerId)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestUserData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<UserBean>compose())
                .subscribe(new SimpleBaseObserver<UserBean>(back) {
                });
    }
}
