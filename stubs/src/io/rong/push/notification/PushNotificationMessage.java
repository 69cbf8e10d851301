// Stand-in for RongCloud Push 4.x io.rong.push.notification.PushNotificationMessage: one push as
// the receiver sees it.
package io.rong.push.notification;

public class PushNotificationMessage {
    private String pushId;
    private String pushContent;

    public PushNotificationMessage() {
    }

    public PushNotificationMessage(String pushId, String pushContent) {
        this.pushId = pushId;
        this.pushContent = pushContent;
    }

    public String getPushId() {
        return pushId;
    }

    public String getPushContent() {
        return pushContent;
    }
}
