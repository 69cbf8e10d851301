// Stand-in for RongCloud Push 4.x io.rong.push.pushconfig.PushConfig: which vendor channels are
// wanted. The replacement's pushes come over the IM connection, so the choice is not kept.
package io.rong.push.pushconfig;

public class PushConfig {

    public static class Builder {

        public Builder enableHWPush(boolean enable) {
            return this;
        }

        public Builder enableFCM(boolean enable) {
            return this;
        }

        public PushConfig build() {
            return new PushConfig();
        }
    }
}
