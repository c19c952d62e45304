// Stand-in for RongCloud IM's io.rong.imlib.model.MessageContent: the body of a message.
package io.rong.imlib.model;

public abstract class MessageContent {
}
