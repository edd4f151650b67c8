package com.lanlevio.readbook;

import com.lanlevio.readbook.utils.LogUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Listener handed to Tencent.onActivityResultData when a screen gets its activity result back
 * from QQ. The share outcome itself reaches the listener given to shareToQQ; this one only logs
 * what comes back.
 */
public class QQCallBack implements IUiListener {

    @Override
    public void onComplete(Object response) {
        LogUtils.e("QQ onComplete: " + response);
    }

    @Override
    public void onError(UiError uiError) {
        LogUtils.e("QQ onError: " + uiError);
    }

    @Override
    public void onCancel() {
        LogUtils.e("QQ onCancel");
    }
}
