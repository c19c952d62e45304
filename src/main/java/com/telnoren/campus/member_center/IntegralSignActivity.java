/*
 * Shows the user's sign-in screen. The starting point total arrives as the "Integral" intent
 * extra, and a request for this week's sign-in records then fills the list through
 * IntegralListAdapter. onCreate calls init before networkRequest because the request callback
 * writes into mList and mJF, which init looks up. When the adapter reports a successful sign-in,
 * the total label is redrawn as the passed-in total plus the score earned.
 */
package com.telnoren.campus.member_center;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCacheCallBack;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.framework.view.ToolbarView;
import com.telnoren.campus.member_center.adapter.IntegralListAdapter;
import com.telnoren.campus.sign.listSignOfWeekDTO.ListSignOfWeekDTO;
import com.telnoren.campus.sign.listSignOfWeekDTO.ListSignOfWeekDTOGet;

import java.util.List;

public class IntegralSignActivity extends AppCompatActivity {
    TextView mTime;
    TextView mJF;
    TextView mSign;
    ImageView mToday;
    ListView mList;
    /**
     * Stays 0 when the intent carries no extras, and is never updated by a sign-in, so each
     * callback adds to this same starting value.
     */
    int mIntegral;//总积分
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_campus_member_center_activity_integral_sign);
        init();
        networkRequest();
    }
    //星期列表网络请求
    private void networkRequest() {
        ListSignOfWeekDTOGet.Request config = new ListSignOfWeekDTOGet.Request();
        // parseInt throws NumberFormatException if the stored user id is not a decimal integer.
        config.userId = Integer.parseInt(User.getInstance().getUserInfo().getUserId());
        Tina.build().call(config).callBack(new TinaSingleCacheCallBack<ListSignOfWeekDTOGet>() {
            @Override
            public void onCache(ListSignOfWeekDTOGet response) {

            }

            @Override
            public void onSuccess(ListSignOfWeekDTOGet response) {
                List<ListSignOfWeekDTO> data = response.data;
                IntegralListAdapter mAdapter = new IntegralListAdapter(IntegralSignActivity.this, data);
                mList.setAdapter(mAdapter);
                mAdapter.setonClick(new IntegralListAdapter.ICoallBack() {
                    //签到成功回调
                    @Override
                    public void onClickButton(int score) {
                        // Adds the score to the starting total rather than to the current label.
                        // For example, 120 passed in plus a score of 5 shows 125.
                        mJF.setText("" + (mIntegral + score));
                    }
                });
            }

            // A failed request leaves the list empty and the total as passed in.
            @Override
            public void onFail(TinaException exception) {

            }
        }).request();

    }

    private void init() {
        //获取数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mIntegral = bundle.getInt("Integral");
        }
        ToolbarView mToolbarView = (ToolbarView) findViewById(R.id.integral_sign);
        mToolbarView.setTitle("签到");
        mTime = (TextView) findViewById(R.id.sign_today_time);
        mJF = (TextView) findViewById(R.id.jifen);
        mSign = (TextView) findViewById(R.id.sign_today_sign);
        mToday = (ImageView) findViewById(R.id.integral_sign_today);
        mList = (ListView) findViewById(R.id.integral_list);
        // The list is disabled so rows do not act as selectable items. Signing goes through the
        // button the adapter wires into the first row.
        mList.setEnabled(false);
        mList.setDividerHeight(0);
        //设置总积分
        mJF.setText("" + mIntegral);
    }
}
