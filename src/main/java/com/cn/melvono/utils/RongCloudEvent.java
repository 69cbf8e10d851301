package com.cn.melvono.utils;

import android.app.Application;

/**
 * The app's IM event set-up, called from RongIMUtils.init right after
 * RongIM.init. It puts the app's plugin filter (MyExtensionModule) in place of the kit's default
 * extension module. The connection status listener is not set here: RongIMUtils.init sets its own
 * (status()) right after this call, which would replace it.
 */
public class RongCloudEvent {

    public static void init(Application app) {
        RongIMUtils.registerExtensionPlugin();
    }
}
