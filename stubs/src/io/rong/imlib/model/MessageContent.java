// Stand-in for RongCloud IMLib 4.x io.rong.imlib.model.MessageContent: the base of message bodies.
package io.rong.imlib.model;

public abstract class MessageContent {
}
