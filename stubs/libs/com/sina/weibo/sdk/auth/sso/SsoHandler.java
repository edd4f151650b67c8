// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which no registry serves. A plain stand-in:
// Weibo counts as installed when its app's package is on the device; no Weibo app ever answers here.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    /** The Weibo app's package. */
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    /** How long a Weibo access token stays valid, in seconds (one day). */
    private static final long TOKEN_LIFETIME_SECONDS = 86400;

    private static String sTestUid;
    private static String sTestAccessToken;

    private final Activity mActivity;

    public SsoHandler(Activity activity) {
        mActivity = activity;
    }

    /**
     * Without Weibo installed (and no web sign-in here), answers onFailure at once. With Weibo, answers
     * onSuccess with the token set by setSignInForTest, or cancel when none is set.
     */
    public void authorize(WbAuthListener listener) {
        try {
            mActivity.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onFailure(new WbConnectErrorMessage("-1", "Weibo is not installed"));
            return;
        }
        if (sTestUid == null) {
            listener.cancel();
            return;
        }
        listener.onSuccess(new Oauth2AccessToken(sTestUid, sTestAccessToken,
                System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000));
    }

    /**
     * No Weibo screen is ever started, so no activity result is Weibo's: nothing to do.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    /**
     * TEST USE ONLY: makes a sign-in with Weibo installed answer as Weibo does once the user allows it, with
     * this uid and access token; null uid restores the cancelled answer. Nothing in the app calls it.
     */
    public static void setSignInForTest(String uid, String accessToken) {
        sTestUid = uid;
        sTestAccessToken = accessToken;
    }
}
