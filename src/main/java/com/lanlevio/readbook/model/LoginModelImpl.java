/*
 * Handles password login, code login, registration, password reset, sending verification codes, a
 * phone-length check, third-party login, and fetching a WeChat token and user info. Four methods
 * build a parameter map, call HttpEngine.request with a command string and handler name, parse the
 * JSON reply into a bean with mGson, and report to the LoginCallBack given to the constructor.
 * requestThirdLogin instead uses ParamUtils.Builder with HttpAPI and reports to its own
 * MVPCallBack. The two WeChat methods call HttpEngine's dedicated requests and reuse the
 * verification-code callbacks. getChannelName supplies the promotionId sent with login, code
 * login, registration and third-party login.
 */
package com.lanlevio.readbook.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.login.LoginResponeBean;
import com.lanlevio.readbook.bean.login.ThirdLoginBean;
import com.lanlevio.readbook.bean.login.WechatTokenBean;
import com.lanlevio.readbook.bean.login.WechatUserInfoBean;
import com.lanlevio.readbook.contract.LoginContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.http.engine.HttpCallBack;
import com.lanlevio.readbook.http.engine.HttpEngine;
import com.lanlevio.readbook.utils.MD5Utils;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginModelImpl extends BaseModel implements LoginContract.Model {
    /**
     * Receives every HttpEngine-based result and the phone check. It is set only in the
     * constructor and never null-checked, so the constructor needs a non-null callback.
     */
    private LoginContract.LoginCallBack callBack;

    public LoginModelImpl(LoginContract.LoginCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 渠道号
     * @return 渠道号
     */
    private String getChannelName() {
        // Reads the CHANNEL metadata entry of the named package. If the package is missing or has
        // no metadata, resultData keeps the default "bmsg_-1". NameNotFoundException is printed
        // and swallowed, so that default is used.
        String CHANNEL_KEY = "CHANNEL";
        String resultData = "bmsg_-1";
        try {
            PackageManager packageManager =   MyApp.getContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.lanlevio.read", PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                if (applicationInfo.metaData != null) {
                    resultData = applicationInfo.metaData.getString(CHANNEL_KEY);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Returns the segment between the first and second underscore: "bmsg_-1" gives "-1", and a
        // metadata value "x_7" gives "7".
        return resultData.split("_")[1];

    }

    @Override
    public void login(String userName, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        // The password is hashed with MD5Utils.md5 before it enters the map. register hashes it
        // the same way, so no plain password is sent by these two methods.
        params.put("password", MD5Utils.md5(password));
        params.put("type", "4");
        params.put("promotionId",getChannelName());
        // Each HttpCallBack method forwards to one LoginCallBack method, so the view's pre and
        // complete handling matches the request's own.
        HttpEngine.request("1000", "LoginHandler", params, new HttpCallBack() {
            @Override
            public void requestPre() {
                callBack.loginPre();
            }

            @Override
            public void requestSuccess(String json) {
                // Gson returns null for an empty body, and that case is turned into an error. Any
                // code other than 200 is also routed through requestError with the server's msg,
                // so loginFail is the only failure report. A null msg shows as "null".
                LoginResponeBean bean = mGson.fromJson(json, LoginResponeBean.class);
                if (bean == null) {
                    requestError(new Throwable("error"));
                    return;
                }
                if (bean.code == 200) {
                    callBack.loginSuccess(bean);
                } else {
                    requestError(new Throwable("" + bean.msg));
                }
            }

            @Override
            public void requestError(Throwable e) {
                // getMessage is passed, so a null bean reaches loginFail as the text "error".
                callBack.loginFail(e.getMessage());
            }

            @Override
            public void requestComplete() {
                callBack.loginComplete();
            }
        });
    }

    @Override
    public void loginWithCode(String mobile, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("type", "4");
        params.put("promotionId",getChannelName());
        // Same flow as login, but it sends mobile and code instead of userName and a hashed
        // password, under command "1008".
        HttpEngine.request("1008", "CodeLoginHandler", params, new HttpCallBack() {
            @Override
            public void requestPre() {
                callBack.loginPre();
            }

            @Override
            public void requestSuccess(String json) {
                LoginResponeBean bean = mGson.fromJson(json, LoginResponeBean.class);
                if (bean == null) {
                    requestError(new Throwable("error"));
                    return;
                }
                if (bean.code == 200) {
                    callBack.loginSuccess(bean);
                } else {
                    requestError(new Throwable("" + bean.msg));
                }
            }

            @Override
            public void requestError(Throwable e) {
                callBack.loginFail(e.getMessage());
            }

            @Override
            public void requestComplete() {
                callBack.loginComplete();
            }
        });
    }

    @Override
    public void register(String mobile, String code, String password, boolean isRegister) {
        String commandString;
        String classNameString;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", MD5Utils.md5(password));
        params.put("promotionId",getChannelName());
        // Only registration sends type "4" and reports loginSuccess. The reset path sends no type,
        // uses "1010" with ForgetPwdHandler, and reports resetPasswordSuccess with the server msg.
        if (isRegister) {
            params.put("type", "4");
            commandString = "1009";
            classNameString = "RegisterHandler";
        } else {
            commandString = "1010";
            classNameString = "ForgetPwdHandler";
        }
        HttpEngine.request(commandString, classNameString, params, new HttpCallBack() {
            @Override
            public void requestPre() {
                callBack.loginPre();
            }

            @Override
            public void requestSuccess(String json) {
                LoginResponeBean bean = mGson.fromJson(json, LoginResponeBean.class);
                if (bean == null) {
                    requestError(new Throwable("error"));
                    return;
                }
                if (bean.code == 200) {
                    // The callback reads isRegister directly, which Java allows because the
                    // parameter is never reassigned.
                    if (isRegister) {
                        callBack.loginSuccess(bean);
                    } else {
                        callBack.resetPasswordSuccess(bean.msg);
                    }
                } else {
                    requestError(new Throwable("" + bean.msg));
                }
            }

            @Override
            public void requestError(Throwable e) {
                // Unlike login, the error is reported with toString, so the text carries the class
                // name, for example "java.lang.Throwable: error".
                callBack.loginFail(e.toString());
            }

            @Override
            public void requestComplete() {
                callBack.loginComplete();
            }
        });
    }

    @Override
    public void getVerificationCode(String mobile, int type) {
        Map params = new HashMap<>();
        params.put("mobile", mobile);
        // The int type is sent as a string under command "1007". No promotionId is added here.
        params.put("type", "" + type);
        HttpEngine.request("1007", "SendCodeHandler", params, new HttpCallBack() {
            @Override
            public void requestPre() {
                callBack.getCodePre();
            }

            @Override
            public void requestSuccess(String json) {
                LoginResponeBean bean = mGson.fromJson(json, LoginResponeBean.class);
                // A null bean goes through requestError, which ignores the message and always
                // reports the fixed text 获取验证码失败. A non-200 reply instead passes the server msg
                // straight to getCodeFail.
                if (bean == null) {
                    requestError(new Throwable(""));
                    return;
                }
                if (bean.code == 200) {
                    callBack.getCodeSuccess();
                } else {
                    callBack.getCodeFail("" + bean.msg);
                }
            }

            @Override
            public void requestError(Throwable e) {
                callBack.getCodeFail("获取验证码失败");
            }

            @Override
            public void requestComplete() {
                callBack.getCodeComplete();
            }
        });
    }

    @Override
    public void confirmPhoneNumOk(String phoneNum) {
        // Only the length is checked: any non-empty 11-character string passes, digits or not.
        // Null or "" goes to phoneNumError without any network call.
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
            callBack.phoneNumOk();
        } else {
            callBack.phoneNumError();
        }
    }

    @Override
    public void requestThirdLogin(String unionid, String openId, String nikeName, String sex,
                                  String image, String type, String promotionId, MVPCallBack<ThirdLoginBean> back) {
        // This path skips the constructor's callback and reports only through back. appFormType is
        // fixed at "4".
        String json = new ParamUtils.Builder()
                .put("numOutParams", "1062")
                .put("controller", "ThirdLoginHandler")
                .put("unionid", unionid)
                .put("openId", openId)
                .put("nikeName", nikeName)
                .put("sex", sex)
                .put("image", image)
                .put("promotionId",getChannelName())
                .put("type", type)
                .put("appFormType", "4")
                .put("promotionId", promotionId)
                .create();

        ServiceGenerator.getService(HttpAPI.class)
                .requestThirdLoginData(signatureJson, json, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<ThirdLoginBean>(back) {
                });
    }

    @Override
    public void requestGetWechatToken(String code) {
        // The token request reuses the getCode* callbacks for progress and failure, so the view
        // sees the same pre, fail and complete signals as when sending a code. Only success has
        // its own method, getWechatTokenSuccess.
        HttpEngine.getRequestWechatToken(code, new HttpCallBack() {
            @Override
            public void requestPre() {
                callBack.getCodePre();
            }

            @Override
            public void requestSuccess(String json) {
                // Only a null bean counts as a failure. The bean's fields are not checked before
                // getWechatTokenSuccess.
                WechatTokenBean bean = mGson.fromJson(json, WechatTokenBean.class);
                if (bean != null) {
                    callBack.getWechatTokenSuccess(bean);
                } else {
                    requestError(new Throwable("get token error"));
                }
            }

            @Override
            public void requestError(Throwable e) {
                callBack.getCodeFail(e.toString());
            }

            @Override
            public void requestComplete() {
                callBack.getCodeComplete();
            }
        });
    }

    @Override
    public void requestGetWechatUserInfo(String accessToken, String openId) {
        // Like the token request, this reports progress and failure through the getCode* callbacks
        // and success through getWechatUserInfoSuccess.
        HttpEngine.getRequestWechatUserInfo(accessToken, openId, new HttpCallBack() {
            @Override
            public void requestPre() {
                callBack.getCodePre();
            }

            @Override
            public void requestSuccess(String json) {
                WechatUserInfoBean bean = mGson.fromJson(json, WechatUserInfoBean.class);
                if (bean != null) {
                    callBack.getWechatUserInfoSuccess(bean);
                } else {
                    requestError(new Throwable("get wechat userInfo error"));
                }
            }

            @Override
            public void requestError(Throwable e) {
                // toString is used, so the failure text includes the exception class name ahead of
                // the message.
                callBack.getCodeFail(e.toString());
            }

            @Override
            public void requestComplete() {
                callBack.getCodeComplete();
            }
        });
    }
}
