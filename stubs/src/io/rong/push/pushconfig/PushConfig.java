// Stand-in for RongCloud Push 4.x io.rong.push.pushconfig.PushConfig: which vendor channels are
// wanted. The replacement only records the choice; its pushes come over the IM connection.
package io.rong.push.pushconfig;

public class PushConfig {
    private final boolean hwPush;
    private final boolean fcm;

    private PushConfig(Builder b) {
        hwPush = b.hwPush;
        fcm = b.fcm;
    }

    public boolean isHWPushEnabled() {
        return hwPush;
    }

    public boolean isFCMEnabled() {
        return fcm;
    }

    public static class Builder {
        private boolean hwPush;
        private boolean fcm;

        public Builder enableHWPush(boolean enable) {
            hwPush = enable;
            return this;
        }

        public Builder enableFCM(boolean enable) {
            fcm = enable;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
