// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which no registry serves. A plain stand-in:
// the token of a Weibo sign-in.
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

public class Oauth2AccessToken {
    private final String mUid;
    private final String mAccessToken;
    private final long mExpiresTime;

    /**
     * @param expiresTime when the token expires, in milliseconds since the epoch
     */
    public Oauth2AccessToken(String uid, String accessToken, long expiresTime) {
        mUid = uid;
        mAccessToken = accessToken;
        mExpiresTime = expiresTime;
    }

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
