// Stand-in for Umeng analytics (com.umeng.analytics): the served jar cannot load without Umeng's
// unserved common SDK. A plain stand-in: nothing is counted or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** A screen came to the front. */
    public static void onResume(Context context) {
    }

    /** A screen left the front. */
    public static void onPause(Context context) {
    }

    /** A counted event with a label. */
    public static void onEvent(Context context, String eventId, String label) {
    }
}
