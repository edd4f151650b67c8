// Stand-in for the QQ open SDK 3.x (com.tencent.tauth), which no registry serves. A plain stand-in:
// there is no QQ app to talk to, so every share and sign-in fails as it would on a phone without QQ.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

/**
 * isQQInstalled is always false. A share is recorded in lastShare/lastShareTarget (for tests to
 * read); a share or a sign-in is then answered at once with onError. No QQ screen is ever started,
 * so no activity result is ever QQ's.
 */
public class Tencent {
    /** Error code of a request that needs the QQ app, which is not installed. */
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    /** The Bundle of the last share asked for, or null. */
    public static Bundle lastShare;
    /** "qq" or "qzone": where the last share was meant to go. */
    public static String lastShareTarget;

    private final QQToken mToken;

    private Tencent(String appId) {
        mToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("qq", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("qzone", params, listener);
    }

    private void share(String target, Bundle params, IUiListener listener) {
        lastShare = params;
        lastShareTarget = target;
        listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
    }

    /**
     * @param scope the permissions asked for, e.g. "all"
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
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
}
