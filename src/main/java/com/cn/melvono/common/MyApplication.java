package com.cn.melvono.common;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.cn.melvono.helper.ActivityStackManager;
import com.cn.melvono.utils.RongIMUtils;
import com.cn.melvono.utils.SPUtils;
import com.hjq.toast.ToastUtils;

/**
 * The app's Application (the manifest's application class). Sets up the
 * stored preferences, toasts, the activity stack and the IM client.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Preferences first: the IM setup and the first activity read them.
        SPUtils.init(this);
        ToastUtils.init(this);
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        RongIMUtils.init(this);
    }

    /**
     * Puts text on the system clipboard as plain text.
     */
    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
