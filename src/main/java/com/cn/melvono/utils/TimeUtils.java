package com.cn.melvono.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's time helper.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Milliseconds from now until endTime ("yyyy-MM-dd HH:mm:ss", local time); 0 when it has
     * passed or cannot be read.
     */
    public static long getEndTime(String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            return 0;
        }
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(endTime.trim());
            if (end == null) {
                return 0;
            }
            return Math.max(0, end.getTime() - System.currentTimeMillis());
        } catch (ParseException e) {
            return 0;
        }
    }
}
