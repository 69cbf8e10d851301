// Stand-in for the app's missing utils.L, written from CustomPushMessageReceiver.
package com.cn.melvono.utils;

import android.util.Log;

/**
 * Stand-in for the app's missing log helper.
 */
public final class L {

    private L() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
