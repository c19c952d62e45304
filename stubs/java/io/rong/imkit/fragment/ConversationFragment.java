// Stand-in for RongCloud IM's chat fragment: the conversation named by its activity's data Uri
// (".../conversation/<type>?targetId=..."), its messages, the input rc_edit_text and a send button.
// A tap on a message stands for a tap on its sender's portrait.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type;
    private String targetId;
    private ArrayAdapter<String> adapter;
    private List<Message> messages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rc_fr_conversation, container, false);
        Uri uri = getActivity().getIntent().getData();
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.ROOT));
        targetId = uri.getQueryParameter("targetId");

        final EditText input = (EditText) view.findViewById(R.id.rc_edit_text);
        ListView list = (ListView) view.findViewById(R.id.rc_list);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
                if (listener != null) {
                    // The listener's boolean result is ignored here; in the real kit, returning
                    // true marks the click as handled and skips its default action.
                    listener.onUserPortraitClick(getActivity(), type, RongIM.getInstance().getUserInfo(messages.get(position).getSenderUserId()));
                }
            }
        });
        view.findViewById(R.id.rc_send_toggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (text.trim().isEmpty()) {
                    return;
                }
                input.setText("");
                RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)));
                refresh();
            }
        });
        refresh();
        return view;
    }

    private void refresh() {
        // History is re-read only when the view is created and after a local send, so messages
        // that arrive meanwhile show up only on the next refresh; the real fragment updates as
        // messages arrive.
        messages = RongIMClient.getInstance().getHistoryMessages(type, targetId);
        adapter.clear();
        for (Message m : messages) {
            adapter.add(RongIM.getInstance().getUserInfo(m.getSenderUserId()).getName() + ": " + ConversationListFragment.text(m.getContent()));
        }
    }
}
