/*
 * Builds the login request and sends it through the TestAPI service created by ServiceGenerator.
 */
package com.lanlevio.readbook.test;

import com.lanlevio.readbook.bean.login.LoginResponeContentBean;
import com.lanlevio.readbook.model.BaseModel;
import com.lanlevio.readbook.utils.MD5Utils;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;
import com.lanlevio.readbook.base.ServiceGenerator;

import io.reactivex.Observable;

public class TestHttpModel extends BaseModel implements TestHttpContract.Model {
    @Override
    public void login(String username, String password,MVPCallBack<LoginResponeContentBean> mvpCallBack) {
        // The password is MD5-hashed before it goes into the builder; create() yields the string
        // sent as the data form field.
        String date=new ParamUtils.Builder().put("num","1000").put("controller","LoginHandler")
                .put("userName",username).put("password", MD5Utils.md5(password)).put("type","4").create();
        // signatureJson and CHECK_CODE come from the inherited BaseModel.
        Observable<com.core.tool.net.BaseModel<LoginResponeContentBean>> observable= ServiceGenerator
                .getService(TestAPI.class).login(signatureJson,date,CHECK_CODE);
        // Results reach mvpCallBack through SimpleBaseObserver after the RxSchedulers.compose
        // transformer is applied.
        observable.compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<LoginResponeContentBean>(mvpCallBack){});
    }
}
