// Stand-in for the QQ open SDK 3.x (com.tencent.tauth), which no registry serves. A plain stand-in:
// QQ counts as installed when its app's package is on the device; no QQ app ever answers here.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * isQQInstalled asks the PackageManager for QQ's package. Without QQ, a share or a sign-in is
 * answered at once with onError. With QQ, a share is recorded in lastShare/lastShareTarget (for
 * tests to read) and, as no QQ app takes it, cancelled; a sign-in answers onComplete with the
 * answer set by setSignInForTest, or onCancel when none is set. No QQ screen is ever started, so no
 * activity result is ever QQ's.
 */
public class Tencent {
    /** Error code of a request that needs the QQ app, which is not installed. */
    private static final int ERROR_QQ_NOT_INSTALLED = -6;
    /** The QQ app's package. */
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /** How long a QQ access token stays valid, in seconds (90 days). */
    private static final int TOKEN_LIFETIME_SECONDS = 7776000;

    /** The Bundle of the last share asked for, or null. */
    public static Bundle lastShare;
    /** "qq" or "qzone": where the last share was meant to go. */
    public static String lastShareTarget;

    private static JSONObject sTestSignIn;

    private final QQToken mToken;

    private Tencent(String appId) {
        mToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "qq", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "qzone", params, listener);
    }

    private void share(Activity activity, String target, Bundle params, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
            return;
        }
        lastShare = params;
        lastShareTarget = target;
        listener.onCancel();
    }

    /**
     * @param scope the permissions asked for, e.g. "all"
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
            return;
        }
        if (sTestSignIn == null) {
            listener.onCancel();
            return;
        }
        listener.onComplete(sTestSignIn);
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    /**
     * @param expiresIn seconds the token stays valid
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return mToken;
    }

    /**
     * @return whether the result belonged to a QQ request: never, here
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /**
     * TEST USE ONLY: makes a sign-in with QQ installed answer as QQ does once the user allows it, with this
     * openid and access token; null openId restores the cancelled answer. Nothing in the app calls it.
     */
    public static void setSignInForTest(String openId, String accessToken) {
        if (openId == null) {
            sTestSignIn = null;
            return;
        }
        try {
            sTestSignIn = new JSONObject().put("ret", 0).put("openid", openId).put("access_token", accessToken)
                    .put("expires_in", TOKEN_LIFETIME_SECONDS);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
