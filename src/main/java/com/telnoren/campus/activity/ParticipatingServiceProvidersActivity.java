/*
 * Binds the list to an empty adapter, then fetches the works for this task and the current user
 * and swaps the response data into the adapter. One request of up to 100 rows, without a total
 * count, is all it loads. A failed request leaves the list empty.
 */
package com.telnoren.campus.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.R;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.framework.view.ToolbarView;
import com.telnoren.campus.task.findUserWorksInfoList.FindUserWorksInfoListGet;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;

import java.util.ArrayList;

/**
 * The works handed in for a task (taskId), one row each through AllAdapter.
 */
@Route(path = "/participating/service/providers")
public class ParticipatingServiceProvidersActivity extends AppCompatActivity {
    /**
     * Package-private so ARouter's inject can fill it; 0 when no taskId extra was passed.
     */
    @Autowired
    int taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participating_service_providers);
        // Must run before the request below reads taskId.
        ARouter.getInstance().inject(this);
        ((ToolbarView) findViewById(R.id.integral)).setTitle("参与的服务商");
        // Starts with an empty list, so the ListView can be bound before any data arrives.
        final AllAdapter adapter = new AllAdapter(this, new ArrayList<>());
        ((ListView) findViewById(R.id.participating_service_providers_list)).setAdapter(adapter);

        FindUserWorksInfoListGet.Request request = new FindUserWorksInfoListGet.Request();
        request.taskId = taskId;
        // The user id is held as a string and parsed here; a non-numeric id throws
        // NumberFormatException.
        request.userId = Integer.valueOf(User.getInstance().getUserInfo().getUserId());
        request.pageNo = 1;
        // Page 1 with 100 rows is the only page ever asked for.
        request.pageSize = 100;
        request.countTotal = false;
        Tina.build().call(request).callBack(new TinaSingleCallBack<FindUserWorksInfoListGet>() {
            @Override
            public void onSuccess(FindUserWorksInfoListGet response) {
                // Replaces the adapter's list instead of appending to it; notifyDataSetChanged
                // then redraws the rows.
                adapter.setData(response.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(TinaException exception) {
            }
        }).request();
    }
}
