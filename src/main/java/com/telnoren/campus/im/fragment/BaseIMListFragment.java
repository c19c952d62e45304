/*
 * Base for the private and group conversation tabs. It inflates a layout that holds a child list
 * container and a "no message" panel, registers itself with IMManager as a list refresh listener
 * and installs RongIM's conversation-click handling. onListener decides what the tab shows. When
 * the user is logged in and has an IM token, it asks RongIM for conversations of the tab's type.
 * It then either installs the subclass's list fragment through initIMListFragment or shows the
 * empty-state panel. Otherwise it removes any child list fragment.
 */
package com.telnoren.campus.im.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnoren.campus.im.R;
import com.telnoren.campus.im.Utils.Utils;
import com.telnoren.campus.im.cache.RongYunIDCache;
import com.telnoren.campus.im.log.RunningInfo;
import com.telnoren.campus.im.manager.IIMListRefreshListener;
import com.telnoren.campus.im.manager.IMManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public abstract class BaseIMListFragment extends BaseFragment implements IIMListRefreshListener {

    protected LinearLayout module_im_fragment_chat_no_message_panel = null;
    protected TextView module_im_fragment_chat_no_message = null;
    protected TextView module_im_fragment_chat_no_message_btn = null;

    /**
     * On becoming visible, the conversation check is rerun only while the empty panel is showing,
     * so a tab that was empty picks up new conversations. GONE means a list was installed or no
     * check has finished yet.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // the hint may arrive before the view has been created
            if (module_im_fragment_chat_no_message_panel != null
                    && module_im_fragment_chat_no_message_panel.getVisibility() != View.GONE) {
                RunningInfo.out("############### 私聊页面");
                showIMViewTips();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.campus_im_fragment_chat_list, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    /**
     * Listeners are set up and onListener runs before the panel views are looked up, so the panel
     * fields can still be null during that first onListener call. Subclasses override this method
     * and call super first.
     */
    protected void init(View view) {
        initListener();
        module_im_fragment_chat_no_message_panel = (LinearLayout) view.findViewById(R.id.module_im_fragment_chat_no_message_panel);
        module_im_fragment_chat_no_message = (TextView) view.findViewById(R.id.module_im_fragment_chat_no_message);
        module_im_fragment_chat_no_message_btn = (TextView) view.findViewById(R.id.module_im_fragment_chat_no_message_btn);
        // The panel starts hidden and is shown only when a conversation lookup returns an empty
        // list.
        module_im_fragment_chat_no_message_panel.setVisibility(View.GONE);
    }

    /**
     * 初始化 IM Listener
     */
    private void initListener() {
        IMManager.getInstance().register(this);//注册IM消息监听器
        onListener();
        // The behaviour listener is set on the RongIM class, so each list fragment's init replaces
        // the one set by another.
        RongIM.setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                // Returning true consumes portrait clicks and long clicks so the kit takes no
                // action; a conversation long click returns false and keeps the kit's default.
                return true;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                return true;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
                return false;
            }

            @Override
            public boolean onConversationClick(Context context, View v, UIConversation uiConversation) {
                switch (uiConversation.getConversationType()) {
                    case PRIVATE:
                        String name = null;
                        // Private target ids pass through Utils.getAPPUID before the cache lookup,
                        // while group ids are used as they are; the name stays null when nothing
                        // is cached.
                        RongYunIDCache.IMUser vo = RongYunIDCache.getUser(Utils.getAPPUID(uiConversation.getConversationTargetId()));
                        if (vo != null) {
                            name = vo.name;
                        }
                        IMManager.getInstance().joinPrivate(context, uiConversation.getConversationTargetId(), name);
                        break;
                    case GROUP:
                        String name_group = null;
                        RongYunIDCache.IMGroup vo_group = RongYunIDCache.getGroup(uiConversation.getConversationTargetId());
                        if (vo_group != null) {
                            name_group = vo_group.name;
                        }
                        IMManager.getInstance().joinGroup(context, uiConversation.getConversationTargetId(), name_group);
                        break;
                }
                // Returning true for every type stops the kit's own open behaviour; types other
                // than PRIVATE and GROUP fall through and open nothing.
                return true;
            }
        });
    }

    protected void initNoLoginFragment() {
        // A null fragment manager means the fragment is not attached, so the child manager is left
        // alone.
        if (getFragmentManager() != null) {
            FragmentManager fm = getChildFragmentManager();
            Fragment temp = fm.findFragmentById(R.id.module_im_fragment_chat_list_container);
            if (temp != null) {
                // commitAllowingStateLoss lets the removal go through even after the host has
                // saved its state.
                getChildFragmentManager().beginTransaction().remove(temp).commitAllowingStateLoss();
                RunningInfo.out("############ 未登录,删除页面");
            }
        }
    }

    protected void showIMViewTips() {
        // Compares exact class names, so only IMGroupListFragment queries group conversations;
        // every other class, IMPrivateListFragment included, queries private ones.
        if (getClass().getName().equalsIgnoreCase(IMGroupListFragment.class.getName())) {
            obtainCurrentListItemSize(Conversation.ConversationType.GROUP);
        } else {
            obtainCurrentListItemSize(Conversation.ConversationType.PRIVATE);
        }
    }

    private void obtainCurrentListItemSize(final Conversation.ConversationType type) {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // The callback can arrive after the fragment was detached; this check keeps it
                // from touching views or the child manager in that case.
                if (isAdded() && getId() > 0) {
                    if (conversations != null && !conversations.isEmpty()) {
                        // When there are messages the second argument is ignored; the panel is
                        // hidden and the subclass installs its list.
                        matchNoMessageView(true, true);
                        initIMListFragment();
                    } else {
                        // Empty result: the private tab shows its text without the button, and the
                        // group tab shows the button and the group text.
                        switch (type) {
                            case PRIVATE:
                                matchNoMessageView(false, false);
                                break;
                            case GROUP:
                                matchNoMessageView(false, true);
                                break;
                        }
                    }
                }
            }

            // A failed lookup leaves the panel and the child list as they were.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, type);
    }

    private void matchNoMessageView(boolean hasMessage, boolean isGroupList) {
        if (hasMessage) {
            module_im_fragment_chat_no_message_panel.setVisibility(View.GONE);
        } else {
            module_im_fragment_chat_no_message_panel.setVisibility(View.VISIBLE);
            if (isGroupList) {
                module_im_fragment_chat_no_message_btn.setVisibility(View.VISIBLE);
                module_im_fragment_chat_no_message.setText(getString(R.string.lib_campus_im_fragment_chat_no_message_group));
            } else {
                module_im_fragment_chat_no_message_btn.setVisibility(View.GONE);
                module_im_fragment_chat_no_message.setText(getString(R.string.lib_campus_im_fragment_chat_no_message_private));
            }
        }
    }

    @Override
    public void onListener() {
        // Both checks must pass; a logged-in user with no IM token yet is treated as logged out
        // and the child list is removed.
        if (Utils.isLogin() && !TextUtils.isEmpty(RongYunIDCache.getImToken()))//判断登录
        {
            showIMViewTips();
            RunningInfo.out("############ 已登录,创建页面");
        } else {
            initNoLoginFragment();//未登录
        }
    }

    /**
     * 初始化满足条件 IMListFragment 显示
     */
    abstract protected void initIMListFragment();

}
