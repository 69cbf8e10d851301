// Stand-in for RongCloud IMLib 4.x io.rong.imlib.model.Conversation: only the nested
// ConversationType enum the app uses. getName() is the lower-case name that appears in the
// conversation address rong://<package>/conversation/<name>?targetId=...
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private"),
        GROUP("group");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /** Parses a name as found in a conversation address ("private", "GROUP", ...); null if unknown. */
        public static ConversationType fromName(String name) {
            if (name == null) {
                return null;
            }
            for (ConversationType t : values()) {
                if (t.name.equalsIgnoreCase(name) || t.name().equalsIgnoreCase(name)) {
                    return t;
                }
            }
            return null;
        }
    }
}
