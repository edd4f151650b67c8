// Stand-in for the QQ open SDK 3.x (com.tencent.connect), which no registry serves. A plain
// stand-in: there is no QQ service to ask for the user's profile, so the request fails.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    /** Error code of a request that cannot reach QQ. */
    private static final int ERROR_NO_QQ_SERVICE = -6;

    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    /**
     * Answers onError at once.
     */
    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(ERROR_NO_QQ_SERVICE, "QQ is not available", null));
    }
}
