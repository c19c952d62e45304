// Stand-in for RongCloud IM's io.rong.imkit.RongIM (the IM kit): local and in memory over the
// RongIMClient stand-in, with the listeners its chat and conversation-list screens call.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class RongIM {

    public enum SentMessageErrorCode {
        NOT_IN_DISCUSSION, NOT_IN_GROUP, NOT_IN_CHATROOM, REJECTED_BY_BLACKLIST, UNKNOWN
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation uiConversation);

        boolean onConversationClick(Context context, View view, UIConversation uiConversation);
    }

    public interface UserInfoProvider {
        /** The user's info, or null when it is not known yet. */
        UserInfo getUserInfo(String userId);
    }

    private static final RongIM instance = new RongIM();
    private static ConversationBehaviorListener conversationBehaviorListener;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static UserInfoProvider userInfoProvider;

    private OnSendMessageListener sendMessageListener;

    public static RongIM getInstance() {
        return instance;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        // The isCacheUserInfo flag is ignored here, so nothing is cached and the provider is asked
        // on every lookup; the real RongIM keeps provided user info in its own cache when the flag
        // is true.
        userInfoProvider = provider;
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        RongIMClient.getInstance().getConversationList(callback, types);
    }

    // What the stand-in's own screens use.

    public UserInfo getUserInfo(String userId) {
        UserInfo info = userInfoProvider == null ? null : userInfoProvider.getUserInfo(userId);
        return info != null ? info : new UserInfo(userId, userId, null);
    }

    public ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    /** Sends through the send listener: onSend may replace the message, onSent follows. */
    public void sendMessage(Message message) {
        final OnSendMessageListener listener = sendMessageListener;
        if (listener != null) {
            message = listener.onSend(message);
        }
        if (message == null) {
            return;
        }
        final Message sent = RongIMClient.getInstance().sendMessage(message);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Every failure is reported as UNKNOWN here, so listeners never see the
                    // specific codes such as NOT_IN_GROUP or REJECTED_BY_BLACKLIST that the real
                    // kit reports.
                    listener.onSent(sent, sent.getSentStatus() == Message.SentStatus.FAILED ? SentMessageErrorCode.UNKNOWN : null);
                }
            });
        }
    }
}
