/*
 * Implements LoginContract.LoginCallBack with empty bodies for every override. A caller can
 * subclass it and override only the events it needs. Events it leaves alone are ignored.
 */
package com.lanlevio.readbook.http;

import com.lanlevio.readbook.bean.login.LoginResponeBean;
import com.lanlevio.readbook.bean.login.WechatTokenBean;
import com.lanlevio.readbook.bean.login.WechatUserInfoBean;
import com.lanlevio.readbook.contract.LoginContract;

public class SimpleLoginCallBack implements LoginContract.LoginCallBack {

    @Override
    public void getWechatTokenSuccess(WechatTokenBean bean) {
    }

    @Override
    public void getWechatUserInfoSuccess(WechatUserInfoBean bean) {

    }

    @Override
    public void resetPasswordSuccess(String msg) {

    }

    /**
     * The login events run pre, success or fail, then complete, and the code events follow the
     * same pattern; each does nothing here.
     */
    @Override
    public void loginPre() {

    }

    @Override
    public void loginSuccess(LoginResponeBean bean) {

    }

    @Override
    public void loginFail(String msg) {

    }

    @Override
    public void loginComplete() {

    }

    @Override
    public void getCodePre() {

    }

    @Override
    public void sendCodeSucc() {

    }

    @Override
    public void getCodeSuccess() {

    }

    @Override
    public void getCodeFail(String msg) {

    }

    @Override
    public void getCodeComplete() {

    }

    @Override
    public void phoneNumOk() {

    }

    @Override
    public void phoneNumError() {

    }
}
