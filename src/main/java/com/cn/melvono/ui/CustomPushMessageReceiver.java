package com.cn.melvono.ui;

import android.content.Context;
import android.util.Log;

import com.cn.melvono.utils.L;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * Handles RongCloud push events. Both callbacks return false, meaning they report the event as not
 * handled.
 */
public class CustomPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "DemoNotificationReceive";

    /**
     * <p>
     * 推送通知被送达时的回调
     *
     * @param context 上下文
     * @param type    推送服务的类型
     * @param message 回调消息数据
     * @return 回调是否处理
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType type, PushNotificationMessage message) {
        // The push content is only logged here and is not acted on.
        String content = message.getPushContent();
        L.e("Https", "onNotificationMessageArrived 收到服务器推送" + content);
        Log.d(TAG, "onNotificationMessageArrived: " + content);
        return false;
    }

    /**
     * <p>
     * 推送通知被点击时的回调
     *
     * @param context 上下文
     * @param type    推送服务的类型
     * @param message 回调消息数据
     * @return 回调是否处理
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType type, PushNotificationMessage message) {
        return false;
    }
}
