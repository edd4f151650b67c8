// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which no registry serves. A plain stand-in:
// the token of a Weibo sign-in.
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

public class Oauth2AccessToken {
    private String mUid = "";
    private String mAccessToken = "";
    private long mExpiresTime;

    /**
     * Whether there is a token and it has not expired.
     */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mAccessToken) && mExpiresTime != 0 && System.currentTimeMillis() < mExpiresTime;
    }

    public String getUid() {
        return mUid;
    }

    public String getToken() {
        return mAccessToken;
    }
}
