// Stand-in for the QQ open SDK 3.x (com.tencent.connect), which no registry serves. A plain
// stand-in: the signed-in QQ user's profile, which only a test can give (there is no QQ service).
package com.tencent.connect;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {
    /** Error code of a request that cannot reach QQ. */
    private static final int ERROR_NO_QQ_SERVICE = -6;
    /** The QQ app's package. */
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private static JSONObject sTestUserInfo;

    private final Context mContext;
    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mContext = context;
        mToken = token;
    }

    /**
     * Without QQ installed, answers onError at once. With QQ, answers onComplete with the profile set
     * by setUserInfoForTest, or onCancel when none is set.
     */
    public void getUserInfo(IUiListener listener) {
        try {
            mContext.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(new UiError(ERROR_NO_QQ_SERVICE, "QQ is not available", null));
            return;
        }
        if (sTestUserInfo == null) {
            listener.onCancel();
            return;
        }
        listener.onComplete(sTestUserInfo);
    }

    /**
     * TEST USE ONLY: the profile QQ answers for the signed-in user (its user-info JSON: nickname, gender,
     * figureurl_qq_2, ...); null restores the cancelled answer. Nothing in the app calls it.
     */
    public static void setUserInfoForTest(JSONObject userInfo) {
        sTestUserInfo = userInfo;
    }
}
