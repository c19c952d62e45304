/*
 * Base screen for a single chat built on the RongIM kit. It reads the conversation type and target
 * id from the intent's data Uri, sets the header title and registers kit listeners. Title changes
 * reach the view through a Handler from two sources: the target's name, delivered by
 * onUserCallback, and typing status, which swaps in a typing hint and restores the saved name when
 * typing stops. The send listener is removed in onDestroy, and tid is left for subclasses to read
 * after super.onCreate.
 */
package com.telnoren.campus.im.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.ArraySet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.im.R;
import com.telnoren.campus.im.Utils.Utils;
import com.telnoren.campus.im.cache.RongYunIDCache;
import com.telnoren.campus.im.log.RunningInfo;
import com.telnoren.campus.im.manager.IIMCallback;
import com.telnoren.campus.im.manager.IMManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public abstract class BaseConversationActivity extends ActivityDelegate implements IIMCallback {

    private final String SET_TEXT_TYPING_TITLE = "对方正在输入...";
    private final String SET_VOICE_TYPING_TITLE = "对方正在讲话...";

    private TextView campus_im_message_title = null;
    private ImageView campus_im_message_back = null;

    private Conversation.ConversationType type = null;
    /**
     * Set in setTitle during onCreate, so subclasses can read it only after super.onCreate
     * returns.
     */
    protected String tid = null;

    /**
     * Holds the last name delivered by onUserCallback or onGroupCallback. It is null until then,
     * and the handler shows that as an empty title when typing stops.
     */
    private String title = null;

    /**
     * A Handler built without arguments binds to the thread that creates the activity, which is
     * the main thread. Every title change below is routed through it before it touches the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            campus_im_message_title.setText(msg.obj == null ? "" : "" + msg.obj);
        }
    };

    private Set<String> ryIDSet = new ArraySet<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campus_im_activity_chat);

        init();
    }

    private void init() {
        campus_im_message_title = (TextView) findViewById(R.id.campus_im_message_title);
        campus_im_message_back = (ImageView) findViewById(R.id.campus_im_message_back);
        TextView tv = (TextView) findViewById(io.rong.imkit.R.id.rc_edit_text);
        // Precondition: the layout must include the kit's rc_edit_text input, or tv is null and
        // setTextColor throws. 0xFF000000 is opaque black.
        tv.setTextColor(0xFF000000);


        campus_im_message_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseConversationActivity.this.finish();
            }
        });

        // setTitle must follow the findViewById calls above because it writes to
        // campus_im_message_title.
        setTitle();

        initListener();
    }

    private void setTitle() {
        // The last path segment, upper-cased, must name a ConversationType: a segment of private
        // maps to PRIVATE. An unknown name makes valueOf throw IllegalArgumentException, and a
        // missing data Uri throws NullPointerException.
        type = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.getDefault()));
        tid = getIntent().getData().getQueryParameter("targetId");
        switch (type) {
            case PRIVATE:
                RunningInfo.out("################ 私聊对象ID: " + tid);
                // Passing this as the callback makes the target's name arrive later through
                // onUserCallback, replacing the provisional title query value set on the next
                // line.
                IMManager.getInstance().obtainTargetUserInfo(tid, this);
                campus_im_message_title.setText(getIntent().getData().getQueryParameter("title")+"");
                break;
            case GROUP:
                RunningInfo.out("################ 群聊ID: " + tid);
                campus_im_message_title.setText("群组");
                break;
            default:
                break;
        }
        // Runs for every conversation type and passes no callback; it requests the current user's
        // own info.
        IMManager.getInstance().obtainTargetUserInfo(RongYunIDCache.getImID(), null);
    }

    private void initListener() {
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public io.rong.imlib.model.Message onSend(io.rong.imlib.model.Message message) {
                return message;
            }

            @Override
            public boolean onSent(io.rong.imlib.model.Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                // Only failed sends are inspected, and only NOT_IN_CHATROOM acts, by closing the
                // screen; the other codes get no handling. False is returned for every sent
                // message.
                if (message.getSentStatus() == io.rong.imlib.model.Message.SentStatus.FAILED) {
                    if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM) {
                        //不在聊天室
                        BaseConversationActivity.this.finish();
                    } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION) {
                        //不在讨论组
                    } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP) {
                        //不在群组
                    } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST) {
                    }
                }
                return false;
            }
        });

        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                RunningInfo.out("########### 点击了头像: " + userInfo.getUserId() + "    " + userInfo.getName());
                // The own-portrait check compares kit user ids ignoring case. For anyone else the
                // kit id is trimmed with getAPPUID before opening their home page, and any
                // exception from that is dropped. True is returned for every portrait click, own
                // or not.
                if (!RongYunIDCache.getImID().equalsIgnoreCase(userInfo.getUserId())) {//不是自己的头像
                    try {
                        IMManager.getInstance().jump2HomePage(Utils.getAPPUID(userInfo.getUserId()));
                    } catch (Exception e) {
                    }
                }
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, io.rong.imlib.model.Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, io.rong.imlib.model.Message message) {
                return false;
            }
        });


        RongIMClient.setTypingStatusListener(new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType conversationType, String s, Collection<TypingStatus> collection) {

                // Only typing in a private chat whose target equals tid matters; events from other
                // conversations are ignored.
                if (conversationType == Conversation.ConversationType.PRIVATE && s.equals(tid)) {
                    int count = collection.size();
                    if (count > 0) {
                        Iterator<TypingStatus> iterator = collection.iterator();
                        // Only the first status is read. Its content type is compared with the
                        // MessageTag values declared on TextMessage and VoiceMessage, and any
                        // other type leaves the title unchanged.
                        TypingStatus status = iterator.next();
                        String objectName = status.getTypingContentType();

                        MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                        MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);

                        //匹配对方正在输入的是文本消息还是语音消息
                        if (objectName.equals(textTag.value())) {
                            //显示“对方正在输入”
                            Message msg = new Message();
                            msg.obj = SET_TEXT_TYPING_TITLE;
                            handler.sendMessage(msg);
                        } else if (objectName.equals(voiceTag.value())){
                            //显示"对方正在讲话"
                            Message msg = new Message();
                            msg.obj = SET_VOICE_TYPING_TITLE;
                            handler.sendMessage(msg);
                        }

                    } else {
                        //显示title
                        Message msg = new Message();
                        // An empty collection means typing stopped, so the saved name is restored.
                        // Before any user callback, title is null and the handler shows an empty
                        // string.
                        msg.obj = title;
                        handler.sendMessage(msg);
                    }
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here so the kit's send listener does not keep calling into a finished screen.
        RongIM.getInstance().setSendMessageListener(null);
    }

    @Override
    public void onUserCallback(String id, String name, String portraitUri) {
        Message msg = new Message();
        msg.obj = name;
        // Stored so the typing listener can restore this name when typing ends.
        title = name;
        handler.sendMessage(msg);
    }

    @Override
    public void onGroupCallback(String id, String name) {
        // Group names update the title the same way as user names, both as the saved title and
        // through the handler.
        Message msg = new Message();
        msg.obj = name;
        title = name;
        handler.sendMessage(msg);
    }
}
