/*
 * Declares the roles for phone, SMS-code, password and WeChat sign-in, registration and password
 * reset. Only requestThirdLogin takes an MVPCallBack; the other Model methods return void without
 * a callback, and the contract does not show how their outcomes are reported. LoginCallBack
 * declares hooks with the same names as most View methods. The View, extending plain IView,
 * declares its own pre, complete, success and failure hooks for login and for code requests.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.login.LoginResponeBean;
import com.lanlevio.readbook.bean.login.ThirdLoginBean;
import com.lanlevio.readbook.bean.login.WechatTokenBean;
import com.lanlevio.readbook.bean.login.WechatUserInfoBean;
import com.core.base.IPresenter;
import com.core.base.IView;
import com.core.tool.net.MVPCallBack;

public interface LoginContract {
    interface Model {
        //查询手机号码是否存在
        void confirmPhoneNumOk(String phoneNum);
        /**
         * The only Model call here with an MVPCallBack. The ThirdLoginBean it yields is the type
         * View.thirdLoginSuccess accepts. All seven values are strings, sex and type included.
         */
        void requestThirdLogin(String unionid, String openId, String nikeName, String sex, String image, String type, String promotionId, MVPCallBack<ThirdLoginBean> callback);
        void login(String phone, String password);
        /**
         * The View and LoginCallBack each declare four hooks for a code request: pre, success,
         * failure with a message, and complete.
         */
        void getVerificationCode(String phone, int type);
        void loginWithCode(String phone, String code);
        /**
         * The isChangePwd flag lets one signature cover both sign-up and a password change; the
         * View's resetPasswordSuccess receives a uid.
         */
        void register(String phone, String code, String password, boolean isChangePwd);


        /**
         * 请求微信token接口
         * @param code
         */
        void requestGetWechatToken(String code);

        /**
         * 请求微信获取userInfo接口
         * @param access_token
         * @param openid
         */
        void requestGetWechatUserInfo(String access_token, String openid);
    }

    /**
     * The View declares sixteen hooks. Those for login and code requests come in pre, success,
     * failure and complete sets, since IView supplies none of them here.
     */
    interface View extends IView {
        void phoneNumOk();

        void phoneNumError();

        /**
         * A general message hook, separate from loginFail and getCodeFail; LoginCallBack has no
         * counterpart.
         */
        void showErrorToast(String msg);

        void loginSuccess(LoginResponeBean bean);

        void loginFail(String msg);

        void loginPre();

        void loginComplete();

        void getCodePre();

        void getCodeSuccess();

        void getCodeFail(String errorMsg);

        void getCodeComplete();

        /**
         * Takes no bean, unlike loginSuccess, and has no counterpart in LoginCallBack.
         */
        void showLoginSuccess();

        void getWechatTokenSuccess(WechatTokenBean bean);

        void getWechatUserInfoSuccess(WechatUserInfoBean bean);

        void thirdLoginSuccess(ThirdLoginBean bean);

        //在忘记密码时使用
        void resetPasswordSuccess(String uid);

    }

    /**
     * Repeats thirteen of the View's hooks without requiring IView and adds sendCodeSucc. It lacks
     * showErrorToast, showLoginSuccess and thirdLoginSuccess.
     */
    interface LoginCallBack {
        void loginPre();

        void loginComplete();

        //请求短信接口的结果回调
        void getCodeSuccess();

        void getCodeFail(String failMsg);

        void getCodePre();

        void getCodeComplete();

        void loginSuccess(LoginResponeBean bean);

        void loginFail(String errMsg);

        void phoneNumOk();

        void phoneNumError();

        void resetPasswordSuccess(String uid);

        void getWechatTokenSuccess(WechatTokenBean bean);

        void getWechatUserInfoSuccess(WechatUserInfoBean bean);

        void sendCodeSucc();
    }

    /**
     * The Presenter's eight methods match the Model's one for one, except that requestThirdLogin
     * drops its MVPCallBack.
     */
    interface Presenter<V> extends IPresenter<V> {
        // 查询手机号是否存在
        void confirmPhoneNumOk(String phoneNum);
        void requestThirdLogin(String unionid, String openId, String nikeName, String sex, String image, String type, String promotionId);
        void login(String phone, String password);
        void loginWithCode(String phone, String code);
        void getVerificationCode(String phone, int type);
        void register(String phone, String code, String password, boolean isChangePwd);

        /**
         * In the public WeChat OAuth flow, the code is exchanged first for an access_token and
         * openid, which requestGetWechatUserInfo then needs, so this call comes before it.
         */
        void requestGetWechatToken(String code);

        void requestGetWechatUserInfo(String access_token, String openid);
    }
}
