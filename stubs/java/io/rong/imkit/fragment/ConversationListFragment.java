// Stand-in for RongCloud IM's conversation-list fragment: the connected user's conversations of
// the types its Uri names as query parameters ("?private=false"), one row each (name: latest text),
// refreshed on resume; a row tap goes to the conversation-list behaviour listener.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private Uri uri;
    private ArrayAdapter<String> adapter;
    private List<Conversation> conversations = new ArrayList<>();

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    static String text(MessageContent content) {
        // Any latest message that is not text shows as empty text here, where RongCloud's list
        // shows a summary of it.
        return content instanceof TextMessage ? ((TextMessage) content).getContent() : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rc_fr_conversationlist, container, false);
        ListView list = (ListView) view.findViewById(R.id.rc_list);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
                if (listener != null) {
                    // The listener's answer is not used, so a tap never opens the conversation
                    // here, while RongCloud's list opens it unless the listener handles the tap.
                    listener.onConversationClick(getActivity(), v, new UIConversation(conversations.get(position)));
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<Conversation.ConversationType> types = new ArrayList<>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (uri != null && uri.getQueryParameter(type.getName()) != null) {
                types.add(type);
            }
        }
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                if (!isAdded()) {
                    return;
                }
                conversations = list;
                adapter.clear();
                for (Conversation c : list) {
                    adapter.add(RongIM.getInstance().getUserInfo(c.getTargetId()).getName() + ": " + text(c.getLatestMessage()));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        }, types.toArray(new Conversation.ConversationType[0]));
    }
}
