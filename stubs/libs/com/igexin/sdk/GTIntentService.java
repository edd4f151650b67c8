// Stand-in for the GeTui push SDK (com.igexin.sdk), which no registry serves. A plain stand-in: the
// service that hands push events to the app's callbacks.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Each start of the service delivers one event: the Intent's action names the callback, and its
 * extras carry the argument: "pid" (int) for onReceiveServicePid, "clientId" (String) for
 * onReceiveClientId, "online" (boolean) for onReceiveOnlineState, and "message" (the
 * GTTransmitMessage, GTCmdMessage or GTNotificationMessage) for the others. An unknown action is
 * ignored. Events are handled one after another on the service's worker thread.
 */
public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case "onReceiveServicePid":
                onReceiveServicePid(this, intent.getIntExtra("pid", 0));
                break;
            case "onReceiveClientId":
                onReceiveClientId(this, intent.getStringExtra("clientId"));
                break;
            case "onReceiveMessageData":
                onReceiveMessageData(this, (GTTransmitMessage) intent.getSerializableExtra("message"));
                break;
            case "onReceiveOnlineState":
                onReceiveOnlineState(this, intent.getBooleanExtra("online", false));
                break;
            case "onReceiveCommandResult":
                onReceiveCommandResult(this, (GTCmdMessage) intent.getSerializableExtra("message"));
                break;
            case "onNotificationMessageArrived":
                onNotificationMessageArrived(this, (GTNotificationMessage) intent.getSerializableExtra("message"));
                break;
            case "onNotificationMessageClicked":
                onNotificationMessageClicked(this, (GTNotificationMessage) intent.getSerializableExtra("message"));
                break;
            default:
                break;
        }
    }
}
