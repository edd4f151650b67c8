/*
 * Drives every sign-in path of the app and stores the result. Taps on either form first check
 * their own fields; checkPhone then records a pending action and asks the presenter to validate
 * the phone, and the phoneNumOk answer runs that action, reading the fields again at that moment.
 * A successful code request starts a one-second Handler countdown on whichever button asked, held
 * in countDownView. QQ and Weibo fetch the user profile here and WeChat through the presenter, and
 * all three end in requestThirdLogin. Successful password, code and third-party logins all finish
 * in saveLogin, which sets RESULT_OK and closes the screen.
 */
package com.lanlevio.readbook.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.core.Config;
import com.google.gson.Gson;
import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.login.LoginResponeBean;
import com.lanlevio.readbook.bean.login.QQAuthBean;
import com.lanlevio.readbook.bean.login.QQUserBean;
import com.lanlevio.readbook.bean.login.ThirdLoginBean;
import com.lanlevio.readbook.bean.login.WechatTokenBean;
import com.lanlevio.readbook.bean.login.WechatUserInfoBean;
import com.lanlevio.readbook.contract.LoginContract;
import com.lanlevio.readbook.http.engine.HttpCallBack;
import com.lanlevio.readbook.http.engine.HttpEngine;
import com.lanlevio.readbook.model.BaseModel;
import com.lanlevio.readbook.presenter.LoginPresenterImpl;
import com.lanlevio.readbook.utils.Constant;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面: phone + password or phone + SMS code login, register, forgotten password, and QQ /
 * WeChat / Weibo sign-in. loginRoot holds the login form, registerRoot the form shared by register
 * and forgotten password. A login stores "customerIdString" and "checkCodeString", which
 * AppUtils.isLogin and every model read.
 */
public class LoginActivity extends MVPBaseActivity<LoginContract.Presenter, LoginContract.View> implements LoginContract.View {

    /**
     * ButterKnife.bind in init fills these fields. They are null before that, and unbinder clears
     * them again in onDestroy.
     */
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.registerTextView)
    TextView registerTextView;
    @BindView(R.id.verificationLoginTextView)
    TextView verificationLoginTextView;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.getVerificationCode)
    TextView getVerificationCode;
    @BindView(R.id.forgetPwdTextView)
    TextView forgetPwdTextView;
    @BindView(R.id.loginRoot)
    ConstraintLayout loginRoot;
    @BindView(R.id.registerRoot)
    ConstraintLayout registerRoot;
    @BindView(R.id.phoneNumRegister)
    EditText phoneNumRegister;
    @BindView(R.id.codeRegister)
    EditText codeRegister;
    @BindView(R.id.passwordRegister)
    EditText passwordRegister;
    @BindView(R.id.btn_register)
    TextView btn_register;
    @BindView(R.id.getCodeRegister)
    TextView getCodeRegister;
    @BindView(R.id.agreeCheckBox)
    CheckBox agreeCheckBox;
    @BindView(R.id.userAgreeLL)
    LinearLayout userAgreeLL;

    private Unbinder unbinder;

    /**
     * SendCodeHandler type of each form's code: login, register, forgotten password (4 is the
     * phone binding of RealNameAuthActivity).
     */
    private static final int CODE_TYPE_LOGIN = 1;
    private static final int CODE_TYPE_REGISTER = 2;
    private static final int CODE_TYPE_FORGET_PWD = 3;

    /**
     * ThirdLoginHandler type of each sign-in.
     */
    private static final String THIRD_TYPE_QQ = "1";
    private static final String THIRD_TYPE_WECHAT = "2";
    private static final String THIRD_TYPE_WEIBO = "3";

    /**
     * Extra carrying the WeChat authorization code to this screen through onNewIntent.
     */
    public static final String WECHAT_CODE = "code";

    /**
     * Actions waiting for confirmPhoneNumOk to answer phoneNumOk.
     */
    private static final int ACTION_LOGIN = 1;
    private static final int ACTION_LOGIN_CODE = 2;
    private static final int ACTION_REGISTER = 3;
    private static final int ACTION_REGISTER_CODE = 4;
    /**
     * Set by checkPhone and reset to 0 as soon as phoneNumOk or phoneNumError reads it. An answer
     * that arrives while it is 0 falls to the default branch and does nothing.
     */
    private int pendingAction;

    /**
     * true: etPassword holds an SMS code and getVerificationCode is shown.
     */
    private boolean isCodeLogin;
    /**
     * registerRoot serves both forms: true for register, false for forgotten password.
     */
    private boolean isRegister;

    /**
     * The button whose code was sent, counting down before the next send.
     */
    private TextView countDownView;
    /**
     * Seconds left before the code button works again. It is shown as the number followed by the
     * retry text.
     */
    private int countDown = 60;
    /**
     * Each message takes the countdown one step and posts the next a second later. Worked example:
     * getCodeSuccess shows 60; the following messages show 59, 58 … down to 0; the message after 0
     * puts back the get-code text and re-enables the button, about 61 seconds in all.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // countDownView is only set in phoneNumOk before a code request; with none set there
            // is nothing to update.
            if (countDownView == null) {
                return;
            }
            if (countDown <= 0) {
                countDownView.setText(R.string.get_code);
                countDownView.setEnabled(true);
                return;
            }
            countDown -= 1;
            countDownView.setText(countDown + getString(R.string.retryGetCode));
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    /**
     * Kept so that onActivityResult can hand the Weibo result back. A fresh one is made on each
     * Weibo tap.
     */
    private SsoHandler mSsoHandler;
    /**
     * The QQ token from the first QQ callback. getQQUnionid reads it again for both the request
     * token and the openid.
     */
    private QQAuthBean mQQAuthBean;

    public static void startMe(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * The callers' onActivityResult runs when this screen closes, logged in or not. The boolean
     * they pass is not read here: the screen behaves the same either way.
     */
    public static void startMeForResult(Activity activity, boolean isNeedResult, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_login;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) {
            // Back from the register / forgotten-password form returns to the login form.
            if (registerRoot.getVisibility() == View.VISIBLE) {
                showLoginRoot();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must come before showLoginRoot, which touches the bound views.
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        // Opens on the login form in the mode isCodeLogin holds, false at first, so password
        // login.
        showLoginRoot();
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected LoginContract.Presenter createPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued countdown messages. Otherwise ticks would keep running after the screen is
        // destroyed, and the anonymous handler, which references this activity, would keep it
        // alive until they stop.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title-bar back button: leave the register or forgotten-password form
        // before leaving the screen.
        if (registerRoot.getVisibility() == View.VISIBLE) {
            showLoginRoot();
        } else {
            super.onBackPressed();
        }
    }

    private void showLoginRoot() {
        setTitle(getString(R.string.login));
        registerRoot.setVisibility(View.GONE);
        loginRoot.setVisibility(View.VISIBLE);
        // Reapplies the mode and empties etPassword each time the login form comes back.
        showLoginMode();
    }

    private void showRegisterRoot(boolean register) {
        isRegister = register;
        setTitle(getString(register ? R.string.register : R.string.forgetPwd));
        btn_register.setText(register ? R.string.register : R.string.ok);
        // Carries over the phone typed on the login form; the code and password start empty for
        // each new entry.
        phoneNumRegister.setText(etPhoneNumber.getText());
        codeRegister.setText("");
        passwordRegister.setText("");
        loginRoot.setVisibility(View.GONE);
        registerRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Switches etPassword between the password and the SMS code.
     */
    private void showLoginMode() {
        // Emptied on every switch, so a password is not left in the numeric code field, or a code
        // in the password field.
        etPassword.setText("");
        if (isCodeLogin) {
            etPassword.setHint(R.string.verifyCode);
            etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            getVerificationCode.setVisibility(View.VISIBLE);
            forgetPwdTextView.setVisibility(View.INVISIBLE);
            verificationLoginTextView.setText(R.string.passwordLogin);
        } else {
            etPassword.setHint(R.string.password);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            getVerificationCode.setVisibility(View.GONE);
            forgetPwdTextView.setVisibility(View.VISIBLE);
            verificationLoginTextView.setText(R.string.codeLogin);
        }
    }

    @OnClick({R.id.registerTextView, R.id.verificationLoginTextView, R.id.btn_login, R.id.getVerificationCode,
            R.id.forgetPwdTextView, R.id.btn_register, R.id.getCodeRegister, R.id.weixinButton, R.id.weiboButton,
            R.id.qqButton, R.id.userAgreeTextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.registerTextView:
                showRegisterRoot(true);
                break;
            case R.id.forgetPwdTextView:
                showRegisterRoot(false);
                break;
            case R.id.verificationLoginTextView:
                // Each tap flips between password and SMS-code login and redraws the field and
                // links to match.
                isCodeLogin = !isCodeLogin;
                showLoginMode();
                break;
            case R.id.getVerificationCode:
                checkPhone(etPhoneNumber.getText().toString().trim(), ACTION_LOGIN_CODE);
                break;
            case R.id.btn_login:
                // The agreement box is checked before the empty-field check, so an unchecked box
                // shows only the agreement toast.
                if (!isAgree()) return;
                if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    ToastUtil.showToast(this, getString(R.string.pleaseWrite) + getString(isCodeLogin ? R.string.verifyCode : R.string.password));
                    return;
                }
                // This tap only asks for the phone check; the login request itself goes out from
                // phoneNumOk.
                checkPhone(etPhoneNumber.getText().toString().trim(), ACTION_LOGIN);
                break;
            case R.id.getCodeRegister:
                checkPhone(phoneNumRegister.getText().toString().trim(), ACTION_REGISTER_CODE);
                break;
            case R.id.btn_register:
                // The agreement box is required only when the form is in register mode, not for
                // forgotten password.
                if (isRegister && !isAgree()) return;
                if (TextUtils.isEmpty(codeRegister.getText().toString().trim())) {
                    ToastUtil.showToast(this, getString(R.string.pleaseWrite) + getString(R.string.verifyCode));
                    return;
                }
                if (TextUtils.isEmpty(passwordRegister.getText().toString().trim())) {
                    ToastUtil.showToast(this, getString(R.string.pleaseWrite) + getString(R.string.password));
                    return;
                }
                checkPhone(phoneNumRegister.getText().toString().trim(), ACTION_REGISTER);
                break;
            case R.id.qqButton:
                if (!isAgree()) return;
                // The result comes back through onActivityResult, which passes it on to
                // qqLoginListener.
                MyApp.getTencent().login(this, "all", qqLoginListener);
                break;
            case R.id.weixinButton:
                if (!isAgree()) return;
                // Without the WeChat app no request is sent and the user only sees a toast.
                if (!MyApp.getApi().isWXAppInstalled()) {
                    ToastUtil.showToast(this, getString(R.string.weixinNoInstall));
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "readbook_login";
                MyApp.getApi().sendReq(req);
                break;
            case R.id.weiboButton:
                if (!isAgree()) return;
                // A new SsoHandler on each tap replaces the previous one, so onActivityResult
                // forwards only to the latest.
                mSsoHandler = new SsoHandler(this);
                mSsoHandler.authorize(weiboAuthListener);
                break;
            case R.id.userAgreeTextView:
                WebViewActivity.startMe(this, "https://m.readbook.example/user/agreement", getString(R.string.userAgreement));
                break;
            default:
                break;
        }
    }

    private boolean isAgree() {
        if (!agreeCheckBox.isChecked()) {
            ToastUtil.showToast(this, getString(R.string.pleaseAgreeUserAgreement));
            return false;
        }
        return true;
    }

    /**
     * The model answers phoneNumOk or phoneNumError; phoneNumOk carries on with the action.
     */
    private void checkPhone(String phone, int action) {
        // An empty phone stops here with a toast; no presenter call is made and pendingAction
        // stays as it was.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, getString(R.string.pleaseWrite) + getString(R.string.phone_number));
            return;
        }
        // Only one action waits at a time; a second tap before the answer replaces the first.
        pendingAction = action;
        getPresenter().confirmPhoneNumOk(phone);
    }

    @Override
    public void phoneNumOk() {
        // Read and cleared first, so the switch runs once per answer.
        int action = pendingAction;
        pendingAction = 0;
        switch (action) {
            case ACTION_LOGIN:
                // isCodeLogin and the fields are read when the answer arrives, not at the tap, so
                // a mode toggle or edit made in between changes what is sent.
                if (isCodeLogin) {
                    getPresenter().loginWithCode(etPhoneNumber.getText().toString().trim(), etPassword.getText().toString().trim());
                } else {
                    getPresenter().login(etPhoneNumber.getText().toString().trim(), etPassword.getText().toString().trim());
                }
                break;
            case ACTION_LOGIN_CODE:
                // Chosen before the request so that getCodeSuccess starts the countdown on the
                // button that asked.
                countDownView = getVerificationCode;
                getPresenter().getVerificationCode(etPhoneNumber.getText().toString().trim(), CODE_TYPE_LOGIN);
                break;
            case ACTION_REGISTER_CODE:
                countDownView = getCodeRegister;
                // The code type follows the form's mode: register asks for type 2, forgotten
                // password for type 3.
                getPresenter().getVerificationCode(phoneNumRegister.getText().toString().trim(), isRegister ? CODE_TYPE_REGISTER : CODE_TYPE_FORGET_PWD);
                break;
            case ACTION_REGISTER:
                // The model sends RegisterHandler when the flag is true and ForgetPwdHandler when
                // it is false.
                getPresenter().register(phoneNumRegister.getText().toString().trim(), codeRegister.getText().toString().trim(),
                        passwordRegister.getText().toString().trim(), isRegister);
                break;
            default:
                break;
        }
    }

    @Override
    public void phoneNumError() {
        // Clearing here means a later phoneNumOk cannot run an action the user was already told
        // had failed.
        pendingAction = 0;
        ToastUtil.showToast(this, getString(R.string.phoneNumError));
    }

    @Override
    public void showErrorToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void loginPre() {
        // loadingViewRoot is the loading overlay; loginComplete hides it again.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void loginComplete() {
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    public void loginSuccess(LoginResponeBean bean) {
        // A response without data counts as a failure and shows the generic failure text.
        if (bean.data == null) {
            loginFail(getString(R.string.loginFailure));
            return;
        }
        saveLogin(bean.data.customerId, bean.data.checkCode, bean.data.mobile);
    }

    @Override
    public void thirdLoginSuccess(ThirdLoginBean bean) {
        // Concatenating with "" turns customerId into the text that saveLogin stores.
        saveLogin(bean.customerId + "", bean.checkCode, bean.mobile);
    }

    /**
     * Stores the login where AppUtils and the models read it, and hands the new check code to the
     * models already built.
     */
    private void saveLogin(String customerId, String checkCode, String mobile) {
        SharedPreferencesUtils sharedPreferences = SharedPreferencesUtils.getSharedPreferences(this);
        sharedPreferences.setString("customerIdString", customerId);
        sharedPreferences.setString("checkCodeString", checkCode);
        // An empty or null mobile leaves any number stored earlier as it was.
        if (!TextUtils.isEmpty(mobile)) {
            sharedPreferences.setString(Constant.mobile, mobile);
        }
        BaseModel.updateCHECK_CODE(checkCode);
        showLoginSuccess();
    }

    @Override
    public void showLoginSuccess() {
        ToastUtil.showToast(this, getString(R.string.loginSuccess));
        // RESULT_OK is set only here; any other way of closing leaves the caller with the default
        // cancelled result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void loginFail(String msg) {
        // Concatenating with "" turns a null message into the text "null".
        ToastUtil.showToast(this, "" + msg);
    }

    @Override
    public void resetPasswordSuccess(String msg) {
        ToastUtil.showToast(this, "" + msg);
        // Copies the phone back from the reset form and forces password mode, so the user can sign
        // in with the new password right away.
        etPhoneNumber.setText(phoneNumRegister.getText());
        isCodeLogin = false;
        showLoginRoot();
    }

    @Override
    public void getCodePre() {
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getCodeComplete() {
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    public void getCodeSuccess() {
        if (countDownView == null) {
            return;
        }
        // Counted from 60 again on every send; the button stays disabled until it reaches 0.
        handler.removeCallbacksAndMessages(null);
        countDown = 60;
        countDownView.setEnabled(false);
        countDownView.setText(countDown + getString(R.string.retryGetCode));
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void getCodeFail(String errorMsg) {
        ToastUtil.showToast(this, "" + errorMsg);
    }

    @Override
    public void getWechatTokenSuccess(WechatTokenBean bean) {
        // Second WeChat step: the token and openid fetch the profile, and getWechatUserInfoSuccess
        // then sends the third-party login.
        getPresenter().requestGetWechatUserInfo(bean.access_token, bean.openid);
    }

    @Override
    public void getWechatUserInfoSuccess(WechatUserInfoBean bean) {
        // sex is turned into text by concatenation. Both the unionid and the openid go to the
        // server with the WeChat type.
        getPresenter().requestThirdLogin(bean.unionid, bean.openid, bean.nickname, "" + bean.sex,
                bean.headimgurl, THIRD_TYPE_WECHAT, getChannelName());
    }

    /**
     * The WeChat authorization code comes back to this screen as the WECHAT_CODE extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String code = intent.getStringExtra(WECHAT_CODE);
        if (!TextUtils.isEmpty(code)) {
            getPresenter().requestGetWechatToken(code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ 登录回调
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        // 微博登录回调
        if (mSsoHandler != null) {
            // Only set once a Weibo sign-in has started; before that, Weibo has nothing to
            // forward.
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * QQ sign-in: the token, then the user's name and picture, then the unionid, then
     * ThirdLoginHandler.
     */
    private IUiListener qqLoginListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            // The result's text form is parsed as JSON. A null result parses to null, and a
            // missing token also stops the flow with the failure toast.
            mQQAuthBean = new Gson().fromJson(String.valueOf(o), QQAuthBean.class);
            if (mQQAuthBean == null || TextUtils.isEmpty(mQQAuthBean.access_token)) {
                ToastUtil.showToast(LoginActivity.this, getString(R.string.loginFailure));
                return;
            }
            Tencent tencent = MyApp.getTencent();
            // The openid and token are set on the shared Tencent instance before UserInfo reads
            // them back through getQQToken.
            tencent.setOpenId(mQQAuthBean.openid);
            tencent.setAccessToken(mQQAuthBean.access_token, mQQAuthBean.expires_in + "");
            new UserInfo(LoginActivity.this, tencent.getQQToken()).getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    QQUserBean qqUserBean = new Gson().fromJson(String.valueOf(o), QQUserBean.class);
                    if (qqUserBean == null) {
                        ToastUtil.showToast(LoginActivity.this, getString(R.string.loginFailure));
                        return;
                    }
                    // Third step: the unionid request, which then sends the login with this
                    // profile.
                    getQQUnionid(qqUserBean);
                }

                @Override
                public void onError(UiError uiError) {
                    ToastUtil.showToast(LoginActivity.this, getString(R.string.loginFailure));
                }

                @Override
                public void onCancel() {
                    ToastUtil.showToast(LoginActivity.this, getString(R.string.loginCancel));
                }
            });
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.showToast(LoginActivity.this, getString(R.string.loginFailure));
        }

        @Override
        public void onCancel() {
            ToastUtil.showToast(LoginActivity.this, getString(R.string.loginCancel));
        }
    };

    /**
     * graph.qq.com/oauth2.0/me answers callback( {"client_id":..,"openid":..,"unionid":..} );
     */
    private void getQQUnionid(final QQUserBean qqUserBean) {
        HttpEngine.getRequestQQUnionid(mQQAuthBean.access_token, new HttpCallBack() {
            @Override
            public void requestPre() {
                // Reuses the code request's loading overlay, failure toast and completion hook, so
                // the QQ lookup shows the same overlay.
                getCodePre();
            }

            @Override
            public void requestSuccess(String data) {
                try {
                    // Keeps the text from the first '{' to the last '}'. Example: for callback(
                    // {"a":1} ); the '{' is at index 10 and the '}' at 16, so substring(10, 17)
                    // gives {"a":1}. With no '{' the start is -1 and substring throws, which is
                    // caught below; a missing unionid makes getString throw JSONException.
                    JSONObject jsonObject = new JSONObject(data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1));
                    getPresenter().requestThirdLogin(jsonObject.getString("unionid"), mQQAuthBean.openid,
                            qqUserBean.nickname, qqUserBean.gender, qqUserBean.figureurl_qq_2, THIRD_TYPE_QQ, getChannelName());
                } catch (JSONException | StringIndexOutOfBoundsException e) {
                    // Parse failures go through requestError, so they show the same failure toast
                    // as a network error.
                    requestError(e);
                }
            }

            @Override
            public void requestError(Throwable throwable) {
                getCodeFail(getString(R.string.loginFailure));
            }

            @Override
            public void requestComplete() {
                getCodeComplete();
            }
        });
    }

    /**
     * Weibo sign-in: the token, then the user from 2/users/show.json, then ThirdLoginHandler.
     */
    private WbAuthListener weiboAuthListener = new WbAuthListener() {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // A missing or expired token ends the Weibo flow with the failure toast.
            if (token == null || !token.isSessionValid()) {
                ToastUtil.showToast(LoginActivity.this, getString(R.string.loginFailure));
                return;
            }
            HttpEngine.getRequestSina(token.getUid(), token.getToken(), new HttpCallBack() {
                @Override
                public void requestPre() {
                    getCodePre();
                }

                @Override
                public void requestSuccess(String data) {
                    try {
                        JSONObject user = new JSONObject(data);
                        // The Weibo uid is sent as both the unionid and the openid. optString
                        // gives an empty string for a missing name, gender or avatar instead of
                        // throwing.
                        getPresenter().requestThirdLogin(token.getUid(), token.getUid(), user.optString("screen_name"),
                                user.optString("gender"), user.optString("avatar_large"), THIRD_TYPE_WEIBO, getChannelName());
                    } catch (JSONException e) {
                        requestError(e);
                    }
                }

                @Override
                public void requestError(Throwable throwable) {
                    getCodeFail(getString(R.string.loginFailure));
                }

                @Override
                public void requestComplete() {
                    getCodeComplete();
                }
            });
        }

        @Override
        public void cancel() {
            ToastUtil.showToast(LoginActivity.this, getString(R.string.loginCancel));
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            ToastUtil.showToast(LoginActivity.this, getString(R.string.loginFailure));
        }
    };

    /**
     * 渠道号, read as LoginModelImpl reads it for its own requests.
     */
    private String getChannelName() {
        // Stays the value when the package is not found or has no CHANNEL meta-data.
        String resultData = "bmsg_-1";
        try {
            // Looks up the CHANNEL meta-data of the package com.lanlevio.read.
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo("com.lanlevio.read", PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null && applicationInfo.metaData.getString("CHANNEL") != null) {
                resultData = applicationInfo.metaData.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns the part after the first underscore. Example: bmsg_-1 splits into bmsg and -1,
        // so the default gives -1.
        return resultData.split("_")[1];
    }
}
