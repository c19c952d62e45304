// Stand-in for RongCloud IM's io.rong.imlib.model.Conversation: one chat and its latest message.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        /**
         * There are only two types here; RongCloud's enum has more, such as chat room and system.
         */
        PRIVATE("private"), GROUP("group");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /** The name used in conversation Uris ("private", "group"). */
        public String getName() {
            return name;
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final MessageContent latestMessage;

    public Conversation(ConversationType conversationType, String targetId, MessageContent latestMessage) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }
}
