// Stand-in for RongCloud IM's typing status: the message type the other side is typing.
package io.rong.imlib;

public class TypingMessage {

    public static class TypingStatus {
        private final String typingContentType;

        public TypingStatus(String typingContentType) {
            this.typingContentType = typingContentType;
        }

        public String getTypingContentType() {
            return typingContentType;
        }
    }
}
