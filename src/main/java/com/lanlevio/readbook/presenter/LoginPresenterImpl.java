/*
 * Presenter for login, registration, verification codes and third-party sign-in. Most requests go
 * straight to LoginModelImpl, which is built with this presenter as its
 * LoginContract.LoginCallBack, so results come back through the callback methods here and are
 * passed on to the view. requestThirdLogin is the exception and supplies its own MVPCallBack.
 * Every handoff checks getView() for null first and drops the result when no view is attached.
 */
package com.lanlevio.readbook.presenter;

import android.text.TextUtils;

import com.lanlevio.readbook.bean.login.LoginResponeBean;
import com.lanlevio.readbook.bean.login.ThirdLoginBean;
import com.lanlevio.readbook.bean.login.WechatTokenBean;
import com.lanlevio.readbook.bean.login.WechatUserInfoBean;
import com.lanlevio.readbook.contract.LoginContract;
import com.lanlevio.readbook.model.LoginModelImpl;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class LoginPresenterImpl extends BasePresenter<LoginContract.View> implements LoginContract.Presenter<LoginContract.View>,
        LoginContract.LoginCallBack {

    private LoginContract.Model loginModel;

    public LoginPresenterImpl() {
        // Passing this gives the model the presenter as its LoginCallBack, the channel through
        // which login, code and WeChat results return.
        this.loginModel = new LoginModelImpl(this);
    }

    @Override
    public void login(String userName, String password) {
        // The credentials are forwarded without any checks in this presenter.
        loginModel.login(userName, password);
    }

    @Override
    public void loginWithCode(String phone, String code) {
        loginModel.loginWithCode(phone, code);
    }

    @Override
    public void register(String nickName, String password, String phone, boolean selectAgree) {
        // selectAgree is passed along as it is; the presenter does not act on it.
        loginModel.register(nickName, password, phone, selectAgree);
    }

    @Override
    public void getVerificationCode(String phone, int type) {
        loginModel.getVerificationCode(phone, type);
    }

    /**
     * Returns false for a null or empty number and for any length other than 11. When a view is
     * attached, each of these two cases shows a different error toast. For example, a 10-character
     * string fails the length check, while any 11-character string passes, because the characters
     * themselves are not examined.
     */
    private boolean checkNum(String uPhoneNum) {
        if (uPhoneNum == null || TextUtils.isEmpty(uPhoneNum)) {
            if (null != getView()) {
                getView().showErrorToast("手机号不能为空");
            }
            return false;
        }

        if (uPhoneNum.length() != 11) {
            if (null != getView()) {
                getView().showErrorToast("非法的手机号");
            }
            return false;
        }
        // Reached only when the length is 11, so this always yields true.
        return uPhoneNum.length() == 11;
    }

    @Override
    public void sendCodeSucc() {
        if (null != getView()) {
            // The success message is shown through showErrorToast, the only toast hook this
            // presenter calls.
            getView().showErrorToast("验证码发送成功");
        }
    }

    @Override
    public void loginPre() {
        if (null != getView()) {
            getView().loginPre();
        }
    }

    @Override
    public void loginSuccess(LoginResponeBean loginResponeBean) {
        if (null != getView()) {
            getView().loginSuccess(loginResponeBean);
        }
    }

    @Override
    public void loginFail(String msg) {
        if (null != getView()) {
            getView().loginFail(msg);
        }
    }

    @Override
    public void loginComplete() {
        if (null != getView()) {
            getView().loginComplete();
        }
    }

    @Override
    public void phoneNumOk() {
        if (null != getView()) {
            getView().phoneNumOk();
        }
    }

    @Override
    public void phoneNumError() {
        if (null != getView()) {
            getView().phoneNumError();
        }
    }

    @Override
    public void getCodePre() {
        if (null != getView()) {
            getView().getCodePre();
        }
    }

    @Override
    public void getCodeSuccess() {
        if (null != getView()) {
            getView().getCodeSuccess();
        }
    }

    @Override
    public void getCodeFail(String msg) {
        if (null != getView()) {
            getView().getCodeFail(msg);
        }
    }

    @Override
    public void getCodeComplete() {
        if (null != getView()) {
            getView().getCodeComplete();
        }
    }

    @Override
    public void resetPasswordSuccess(String msg) {
        if (null != getView()) {
            getView().resetPasswordSuccess(msg);
        }
    }

    @Override
    public void getWechatTokenSuccess(WechatTokenBean bean) {
        if (null != getView()) {
            getView().getWechatTokenSuccess(bean);
        }
    }

    @Override
    public void getWechatUserInfoSuccess(WechatUserInfoBean bean) {
        if (null != getView()) {
            getView().getWechatUserInfoSuccess(bean);
        }
    }

    /**
     * The phone number goes to the model; phoneNumOk and phoneNumError above pass its verdict on
     * to the view.
     */
    @Override
    public void confirmPhoneNumOk(String phone) {
        loginModel.confirmPhoneNumOk(phone);
    }

    @Override
    public void requestThirdLogin(String unionid, String openId, String nikeName, String sex, String image, String type, String promotionId) {
        // Progress and failure reuse the verification-code view hooks, so third-party login shows
        // getCodePre, getCodeFail and getCodeComplete; only success has its own hook,
        // thirdLoginSuccess. A BaseModel failure passes its getMsg() text, and a Throwable passes
        // its toString().
        loginModel.requestThirdLogin(unionid, openId, nikeName, sex, image, type, promotionId, new MVPCallBack<ThirdLoginBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (null != getView())
                    getView().getCodePre();
            }

            @Override
            public void onSuccess(ThirdLoginBean bean) {
                if (null != getView())
                    getView().thirdLoginSuccess(bean);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (null != getView())
                    getView().getCodeFail(baseModel.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                if (null != getView())
                    getView().getCodeFail(e.toString());
            }

            @Override
            public void onComplete() {
                if (null != getView())
                    getView().getCodeComplete();
            }
        });
    }

    @Override
    public void requestGetWechatToken(String code) {
        // The WeChat code is forwarded; the token comes back through getWechatTokenSuccess.
        loginModel.requestGetWechatToken(code);
    }

    @Override
    public void requestGetWechatUserInfo(String accessToken, String openId) {
        // Takes an access token and an openId; the user info comes back through
        // getWechatUserInfoSuccess.
        loginModel.requestGetWechatUserInfo(accessToken, openId);
    }
}
