/*
 * Shows friend push messages in the shared paged list, loading each page through the Tina request
 * builder. obtainData asks for page size 10 with message type 103. Page 1 clears the existing rows
 * and resets the friend unread count; every later page is appended to the rows already shown.
 */
package com.telnoren.campus.im.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaEndCallBack;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.tianpeng.client.tina.callback.TinaStartCallBack;
import com.telnoren.campus.framework.event.push.PushEventFactory;
import com.telnoren.campus.im.adapter.FriendMessageAdapter;
import com.telnoren.campus.im.widget.PagingListView;
import com.telnoren.campus.push.listMessage.ListMessageGet;
import com.telnoren.campus.push.listMessage.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友消息
 */
@Route(path = "/im/friend")
public class FriendMessageActivity extends BaseMessageActivity {

    private FriendMessageAdapter adapter = null;
    private List<Message> datas = null;

    @Override
    public String getMessageTitle() {
        return "好友消息";
    }

    @Override
    public void fillListView(PagingListView campus_im_message_listview) {
        datas = new ArrayList<>();
        adapter = new FriendMessageAdapter(this, datas);
        campus_im_message_listview.setAdapter(adapter);
    }

    @Override
    public void obtainData(final int pageNo) {
        ListMessageGet.Request request = new ListMessageGet.Request();
        request.pageSize = 10;
        request.currentPage = pageNo;
        request.countTotal = 0;
        request.msgType = 103;

        Tina.build().startCallBack(new TinaStartCallBack() {
            @Override
            public void start() {
                //没有等效果
            }
        }).callBack(new TinaSingleCallBack<ListMessageGet>() {
            @Override
            public void onSuccess(ListMessageGet result) {
                // An empty or missing list ends paging without touching datas.
                if(result == null || result.list == null || result.list.isEmpty()) {
                    endPaging();
                    return;
                }

                // Only page 1 drops existing rows, resets the friend unread count and broadcasts
                // the new read count; later pages never reset it.
                if(pageNo == 1) {
                    datas.clear();
                    pushProvider.cleanFriendCount();
                    PushEventFactory.postReadcountBroadcast(getApplicationContext());
                }

                // New rows are appended, then the adapter is told to redraw.
                datas.addAll(result.list);

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(TinaException exception) {
                // On failure, paging stops so no further pages are requested.
                endPaging();
            }
        }).endCallBack(new TinaEndCallBack() {
            @Override
            public void end() {
                // Stops the pull-to-refresh spinner once this request ends.
                closeRefreshing();
            }
        }).call(request).request();
    }
}
