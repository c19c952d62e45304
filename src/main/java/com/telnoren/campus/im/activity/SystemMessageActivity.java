/*
 * Lists system messages page by page by overriding three hooks of BaseMessageActivity: the title,
 * list setup and page loading. fillListView creates the backing list and gives it to the adapter.
 * obtainData then requests one page through Tina, appends the results to that same list and
 * notifies the adapter. A successful first page also clears the push provider's system count and
 * broadcasts that read counts changed.
 */
package com.telnoren.campus.im.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaEndCallBack;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.tianpeng.client.tina.callback.TinaStartCallBack;
import com.telnoren.campus.framework.event.push.PushEventFactory;
import com.telnoren.campus.im.adapter.SystemMessageAdapter;
import com.telnoren.campus.im.widget.PagingListView;
import com.telnoren.campus.push.listSystemMessage.ListSystemMessageGet;
import com.telnoren.campus.push.listSystemMessage.SystemMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */
@Route(path = "/im/notify")
public class SystemMessageActivity extends BaseMessageActivity {

    /**
     * 数据适配器
     */
    private SystemMessageAdapter adapter = null;

    /**
     * 数据源
     */
    private List<SystemMessage> datas = null;

    @Override
    public String getMessageTitle() {
        return "系统消息";
    }

    @Override
    public void fillListView(PagingListView listView) {
        // The adapter keeps this same list object, so the clear and addAll calls in obtainData
        // appear once notifyDataSetChanged runs.
        datas = new ArrayList<>();
        adapter = new SystemMessageAdapter(this, datas);
        listView.setAdapter(adapter);
    }

    @Override
    public void obtainData(final int pageNo) {
        // Each request asks for 10 items at the given page number. obtainData treats pageNo 1 as
        // the first page.
        ListSystemMessageGet.Request request = new ListSystemMessageGet.Request();
        request.appType = 2;
        request.pageSize = 10;
        request.currentPage = pageNo;
        request.countTotal = 0;
        Tina.build().startCallBack(new TinaStartCallBack() {
            @Override
            public void start() {

            }
        }).callBack(new TinaSingleCallBack<ListSystemMessageGet>() {
            @Override
            public void onSuccess(ListSystemMessageGet data) {
                // A null or empty page calls endPaging instead of touching the list, so an empty
                // first page leaves the earlier rows in place.
                if (data != null && data.list != null && !data.list.isEmpty()) {
                    // Only page 1 replaces the list and resets the unread system count. Later
                    // pages only append, so for example page 2 adds up to 10 more rows after the
                    // first 10.
                    if (pageNo == 1) {
                        datas.clear();
                        pushProvider.cleanSystemCount();
                        PushEventFactory.postReadcountBroadcast(getApplicationContext());
                    }
                    datas.addAll(data.list);
                    adapter.notifyDataSetChanged();
                } else {
                    endPaging();
                }
            }

            @Override
            public void onFail(TinaException e) {
                // A failed request is handled like an empty page, through endPaging.
                endPaging();
            }
        }).endCallBack(new TinaEndCallBack() {
            @Override
            public void end() {
                closeRefreshing();
            }
        }).call(request).request();
    }
}
