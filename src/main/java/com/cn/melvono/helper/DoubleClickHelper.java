package com.cn.melvono.helper;

import android.os.SystemClock;

/**
 * The app's double-click check (back twice to leave).
 */
public final class DoubleClickHelper {

    private static final long TIME_WINDOW = 1500;

    /** Time of the last call that did not complete a double click; 0 after one did. */
    private static long sLastClickTime;

    private DoubleClickHelper() {
    }

    /**
     * True when the previous call was less than 1.5 s ago. A double click starts a new round, so a
     * third quick call counts as a first one again.
     */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        if (sLastClickTime != 0 && now - sLastClickTime < TIME_WINDOW) {
            sLastClickTime = 0;
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
