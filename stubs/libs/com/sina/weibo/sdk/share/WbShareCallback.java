// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which no registry serves. A plain stand-in:
// the outcome of a share.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
