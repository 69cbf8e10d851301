// Stand-in for RongCloud Push 4.x io.rong.push.RongPushClient. setPushConfig takes the config and
// needs nothing of it: the replacement's pushes come over the IM connection. deliverPush (called by
// the IM replacement for each push that im/poll returns) sends the push as a broadcast with action
// PushMessageReceiver.ACTION_MESSAGE_ARRIVED, limited to the app's own package, to the app's
// PushMessageReceiver subclass registered in the manifest.
package io.rong.push;

import android.content.Context;
import android.content.Intent;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {

    public static void setPushConfig(PushConfig config) {
    }

    public static void deliverPush(Context context, String content) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_PUSH_CONTENT, content);
        intent.putExtra(PushMessageReceiver.EXTRA_PUSH_TYPE, PushType.RONG.name());
        context.sendBroadcast(intent);
    }
}
