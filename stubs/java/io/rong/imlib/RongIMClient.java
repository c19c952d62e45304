// Stand-in for RongCloud IM's io.rong.imlib.RongIMClient: local and in memory, no IM server.
// A token is accepted when it reads "<IM user id>@<anything>"; connecting answers with that id.
// Sent messages are kept in memory per sender and listed as conversations. Results come
// asynchronously on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {

    public enum ErrorCode {
        /**
         * There is one error code only; RongCloud's ErrorCode has many more.
         */
        IPC_DISCONNECT
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingMessage.TypingStatus> typingStatusSet);
    }

    private static final RongIMClient instance = new RongIMClient();
    private static TypingStatusListener typingStatusListener;

    private final List<Message> messages = new ArrayList<>();
    private String currentUserId;

    public static RongIMClient getInstance() {
        return instance;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                int at = token == null ? -1 : token.indexOf('@');
                if (at <= 0) {
                    callback.onTokenIncorrect();
                } else {
                    instance.currentUserId = token.substring(0, at);
                    callback.onSuccess(instance.currentUserId);
                }
            }
        });
        return instance;
    }

    public void disconnect() {
        currentUserId = null;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        // The listener is only stored and never called, so no typing status ever arrives, unlike
        // RongCloud's client.
        typingStatusListener = listener;
    }

    /** Keeps the message, sent by the connected user; it fails when nobody is connected. */
    public synchronized Message sendMessage(Message message) {
        message.setSenderUserId(currentUserId);
        // Nothing reaches a server, so the status is final on return, where RongCloud's client
        // sends asynchronously and reports through callbacks.
        message.setSentStatus(currentUserId == null ? Message.SentStatus.FAILED : Message.SentStatus.SENT);
        messages.add(message);
        return message;
    }

    /** The connected user's messages in one conversation, oldest first. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            // Received messages never appear, since only the connected user's own sends are kept;
            // RongCloud's history holds both sides.
            if (currentUserId != null && currentUserId.equals(m.getSenderUserId())
                    && m.getConversationType() == type && m.getTargetId().equals(targetId)) {
                list.add(m);
            }
        }
        return list;
    }

    /** The connected user's conversations of these types, latest first. */
    public void getConversationList(final ResultCallback<List<Conversation>> callback, final Conversation.ConversationType... types) {
        final String user = currentUserId;
        final Map<String, Conversation> latest = new LinkedHashMap<>();
        synchronized (this) {
            for (Message m : messages) {
                if (user != null && user.equals(m.getSenderUserId()) && Arrays.asList(types).contains(m.getConversationType())) {
                    String key = m.getConversationType() + "/" + m.getTargetId();
                    latest.remove(key);
                    latest.put(key, new Conversation(m.getConversationType(), m.getTargetId(), m.getContent()));
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    callback.onError(ErrorCode.IPC_DISCONNECT);
                } else {
                    List<Conversation> list = new ArrayList<>(latest.values());
                    Collections.reverse(list);
                    callback.onSuccess(list);
                }
            }
        });
    }
}
