// Stand-in for RongCloud IMKit 4.x io.rong.imkit.utilities.ExtensionHistoryUtil: remembers per key
// and conversation type whether the input bar was last in keyboard (NORMAL) or voice mode, in
// SharedPreferences "rc_extension_history".
package io.rong.imkit.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import io.rong.imlib.model.Conversation;

public class ExtensionHistoryUtil {

    public enum ExtensionBarState { NORMAL, VOICE }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rc_extension_history", Context.MODE_PRIVATE);
    }

    private static String key(String key, Conversation.ConversationType type) {
        return key + "_" + (type == null ? "" : type.getName());
    }

    public static void setExtensionBarState(Context context, String key, Conversation.ConversationType type,
                                            ExtensionBarState state) {
        if (context == null) {
            return;
        }
        prefs(context).edit().putString(key(key, type), (state == null ? ExtensionBarState.NORMAL : state).name()).apply();
    }

    public static ExtensionBarState getExtensionBarState(Context context, String key, Conversation.ConversationType type) {
        if (context == null) {
            return ExtensionBarState.NORMAL;
        }
        String saved = prefs(context).getString(key(key, type), null);
        if (saved != null) {
            for (ExtensionBarState s : ExtensionBarState.values()) {
                if (s.name().equals(saved)) {
                    return s;
                }
            }
        }
        return ExtensionBarState.NORMAL;
    }
}
