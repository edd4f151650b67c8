/*
 * Sends a logout request for one customer and hands the resulting UserBean outcome to the caller
 * through an MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.UserBean;
import com.lanlevio.readbook.contract.SettingContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class SettingModel extends BaseModel implements SettingContract.Model {
    @Override
    public void outLogin(String customerId, MVPCallBack<UserBean> callBack) {
        // The query carries only the fixed numOutParams and controller values plus customerId;
        // unlike several other models here, no appFormType is sent.
        String query = new ParamUtils.Builder().put("numOutParams", "1034")
                .put("controller", "LoginOutHandler")
                .put("customerId", customerId)
                .create();
        // Nothing is returned; subscribing starts the request, and its outcome reaches the caller
        // only through callBack.
        ServiceGenerator.getService(HttpAPI.class)
                .requestUserData(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<UserBean>(callBack) {

                });
    }
}
