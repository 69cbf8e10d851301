/*
 * Wraps SharedPreferences behind static string and boolean getters and setters plus remove. Every
 * one of them checks the same shared instance that init sets.
 */
package com.cn.melvono.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences helper: static access to one SharedPreferences file
 * of the application. MyApplication calls init; before that, reads give the defaults and writes
 * are dropped.
 */
public final class SPUtils {

    /**
     * Every key in the app shares this one private file.
     */
    private static final String FILE_NAME = "melvono_sp";

    /**
     * Stays null until init. The null checks in each accessor are what turn early calls into
     * defaults or no-ops instead of exceptions.
     */
    private static SharedPreferences sPreferences;

    private SPUtils() {
    }

    public static void init(Context context) {
        // The application context is used so the static field does not keep hold of an activity
        // that was passed in.
        sPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sPreferences == null ? defValue : sPreferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        if (sPreferences != null) {
            // apply updates the in-memory copy at once and writes to disk in the background. A
            // read right after sees the new value, and the caller does not wait for the disk.
            sPreferences.edit().putString(key, value).apply();
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sPreferences == null ? defValue : sPreferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(key, value).apply();
        }
    }

    public static void remove(String key) {
        if (sPreferences != null) {
            sPreferences.edit().remove(key).apply();
        }
    }
}
