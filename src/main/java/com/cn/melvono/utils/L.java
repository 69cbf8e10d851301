/*
 * Writes error-level log lines, replacing a null message with the text "null".
 */
package com.cn.melvono.utils;

import android.util.Log;

/**
 * The app's log helper.
 */
public final class L {

    private L() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
