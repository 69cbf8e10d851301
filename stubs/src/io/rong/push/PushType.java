// Stand-in for RongCloud Push 4.x io.rong.push.PushType: which push channel brought a push.
// The replacement has one channel, the IM connection (RONG).
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, GOOGLE_FCM;

    /** The type named name, RONG when unknown. */
    public static PushType fromName(String name) {
        for (PushType t : values()) {
            if (t.name().equalsIgnoreCase(name)) {
                return t;
            }
        }
        return RONG;
    }
}
