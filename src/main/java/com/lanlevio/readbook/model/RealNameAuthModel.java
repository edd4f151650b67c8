/*
 * Handles real-name verification and phone binding. Each of the three methods builds a ParamUtils
 * string under its own numOutParams code and controller and sends it through
 * requestRealNameAuthData with signatureJson and CHECK_CODE. Each delivers a RealNameAuthBean to
 * the caller's MVPCallBack, so reading the status, submitting a name and ID number, and binding a
 * phone share one call and response type.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.RealNameAuthBean;
import com.lanlevio.readbook.contract.RealNameAuthContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class RealNameAuthModel extends BaseModel implements RealNameAuthContract.Model {
    /**
     * Fetching the current record needs only customerId.
     */
    @Override
    public void getRealNameAuthData(String customerId, MVPCallBack<RealNameAuthBean> mvpCallBack) {
        String paramsJson = new ParamUtils.Builder()
                .put("numOutParams", "1111")
                .put("controller", "RealNameAuthentHandler")
                .put("customerId", customerId)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestRealNameAuthData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<RealNameAuthBean>compose())
                .subscribe(new SimpleBaseObserver<RealNameAuthBean>(mvpCallBack) {
                });

    }

    /**
     * commendRealName and commendIdNumber are put as given; no format check of the ID number
     * happens here.
     */
    @Override
    public void commitRealNameAuth(String customerId, String commendRealName, String commendIdNumber, MVPCallBack<RealNameAuthBean> mvpCallBack) {

        String paramsJson = new ParamUtils.Builder()
                .put("numOutParams", "1112")
                .put("controller", "RealNameAuthentAddHandler")
                .put("customerId", customerId)
                .put("commendRealName", commendRealName)
                .put("commendIdNumber", commendIdNumber)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestRealNameAuthData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<RealNameAuthBean>compose())
                .subscribe(new SimpleBaseObserver<RealNameAuthBean>(mvpCallBack) {
                });
    }

    /**
     * Binds mobile to the customer using the code the caller passes; the code is not checked
     * locally, and the reply arrives as RealNameAuthBean like the other two calls.
     */
    @Override
    public void bindPhoneNum(String mobile, String code, String customerId, MVPCallBack<RealNameAuthBean> mvpCallBack) {
        String paramsJson = new ParamUtils.Builder()
                .put("numOutParams", "1032")
                .put("controller", "BindPhoneHandler")
                .put("customerId", customerId)
                .put("mobile", mobile)
                .put("code", code)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestRealNameAuthData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<RealNameAuthBean>compose())
                .subscribe(new SimpleBaseObserver<RealNameAuthBean>(mvpCallBack) {
                });
    }
}
