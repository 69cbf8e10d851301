// Stand-in for RongCloud Push 4.x io.rong.push.notification.PushNotificationMessage: one push as
// the receiver sees it.
package io.rong.push.notification;

public class PushNotificationMessage {
    private final String pushContent;

    public PushNotificationMessage(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getPushContent() {
        return pushContent;
    }
}
