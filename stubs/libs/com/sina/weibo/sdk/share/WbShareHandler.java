// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which no registry serves. A plain stand-in:
// there is no Weibo app to share through, so a share is only recorded.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * shareMessage records the message in lastMessage (for tests to read); with no Weibo app nothing
 * else happens and no result comes back. doResultIntent reads a share result the way Weibo sends
 * it, an int extra "_weibo_resp_errcode" (0 success, 1 cancel, anything else failure).
 */
public class WbShareHandler {
    private static final String EXTRA_ERRCODE = "_weibo_resp_errcode";

    /** The message of the last share asked for, or null. */
    public static WeiboMultiMessage lastMessage;

    private final Activity mActivity;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    /**
     * Nothing to register with: there is no Weibo app.
     */
    public void registerApp() {
    }

    /**
     * @param clientOnly share only through the Weibo app, not its web page
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        lastMessage = message;
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (!data.hasExtra(EXTRA_ERRCODE)) {
            return;
        }
        switch (data.getIntExtra(EXTRA_ERRCODE, -1)) {
            case 0:
                callback.onWbShareSuccess();
                break;
            case 1:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
