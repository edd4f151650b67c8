/*
 * Receives GeTui push SDK callbacks. It stores each new client ID in shared preferences. Once a
 * notification has been clicked, it parses pass-through payloads as JSON into PushBean and opens a
 * book cover, voice cover or web page. The isDealMessage flag is the only state linking the
 * callbacks: onNotificationMessageClicked sets it and onReceiveMessageData checks it, so this
 * instance ignores payloads that arrive before any click. The remaining callbacks have empty
 * bodies.
 */
package com.lanlevio.readbook.service;

import android.content.Context;
import android.text.TextUtils;

import com.lanlevio.readbook.bean.PushBean;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.VoiceCoverActivity;
import com.lanlevio.readbook.ui.activity.WebViewActivity;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class GeTuiIntentService extends GTIntentService {
    /**
     * 只有点击过通知后才处理透传消息.
     */
    private boolean isDealMessage;

    /**
     * 此方法用于接收服务器推送的透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // The flag is private and nothing here clears it, so after the first click every later
        // payload on this instance is handled.
        if (!isDealMessage) {
            return;
        }
        // The payload bytes are decoded with the platform default charset.
        String data = new String(gtTransmitMessage.getPayload());

        ToastUtil.showToast(context, data + "");

        if (!TextUtils.isEmpty(data)) {
            PushBean pushBean = new Gson().fromJson(data, PushBean.class);
            // bmsgType 1 opens the book cover, 2 opens the voice cover in a new task and 3 opens
            // bmsgUrl in a web view; any other value shows the toast but does not navigate.
            switch (pushBean.bmsgType) {
                case 1:
                    BookCoverActivity.startMe(context, pushBean.bmsgBookId + "");
                    break;
                case 2:
                    VoiceCoverActivity.startMeNewTask(context, pushBean.bmsgBookId + "", VoiceCoverActivity.positive_type);
                    break;
                case 3:
                    WebViewActivity.startMeNewTask(context, pushBean.bmsgUrl + "", "");
                    break;
            }
        }
    }


    /**
     * 获取新的ClientID
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Stored under the key "clientId", so each new ID overwrites the previous one.
        SharedPreferencesUtils.getSharedPreferences(context).setString("clientId", clientid);
    }

    /**
     * 接收在线状态
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        isDealMessage = true;
    }

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }
}
