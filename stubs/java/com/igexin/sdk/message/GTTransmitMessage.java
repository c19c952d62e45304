// Stand-in of the Getui push SDK's transmitted (pass-through) message.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final String messageId;
    private final String taskId;
    private final String clientId;
    private final byte[] payload;

    public GTTransmitMessage(String messageId, String taskId, String clientId, byte[] payload) {
        this.messageId = messageId;
        this.taskId = taskId;
        this.clientId = clientId;
        this.payload = payload;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * Returns the message id, the same as getMessageId; Getui keeps a separate payload id.
     */
    public String getPayloadId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
