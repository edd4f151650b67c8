// Stand-in for the GeTui push SDK (com.igexin.sdk), which no registry serves. A plain stand-in:
// there is no push server, so no client id or message ever arrives from outside.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * Once initialize has been called and the app's GTIntentService named (in either order), that
 * service is started and told the push service's process id, the one event there is without a
 * server. Other events are delivered by starting that service as GTIntentService describes.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private boolean mInitialized;
    private Class<? extends GTIntentService> mServiceClass;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        mInitialized = true;
        startIfReady(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userServiceClass) {
        mServiceClass = userServiceClass;
        startIfReady(context);
    }

    private void startIfReady(Context context) {
        if (!mInitialized || mServiceClass == null) {
            return;
        }
        Intent intent = new Intent(context, mServiceClass);
        intent.setAction("onReceiveServicePid");
        intent.putExtra("pid", Process.myPid());
        context.startService(intent);
    }
}
