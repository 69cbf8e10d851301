package com.cn.melvono.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The app's device id helper (sent with the login).
 */
public final class GetDeviceId {

    private static final String KEY_DEVICE_ID = "deviceId";
    /** The value some old devices return for every phone. */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private GetDeviceId() {
    }

    /**
     * ANDROID_ID; where the system gives none, a random UUID made once and kept in the preferences.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id) && !BROKEN_ANDROID_ID.equals(id)) {
            return id;
        }
        id = SPUtils.getString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            SPUtils.putString(KEY_DEVICE_ID, id);
        }
        return id;
    }
}
