// Stand-in for RongCloud IMLib 4.x io.rong.message.VoiceMessage. The IM replacement carries text
// only, so no message of this type is ever received; the app only tests for it with instanceof.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
}
