/*
 * Points screen showing the user's total and a collapsible list of ways to earn points. onCreate
 * sends two independent requests: one fetches the total, writes it to the header and only then
 * attaches the click listeners, the other fills the earning list. The listeners pass the fetched
 * total on to the record and sign-in screens, so those rows do nothing until the total has
 * arrived. Page start and end are reported to TCAgent from onResume and onPause.
 */
package com.telnoren.campus.member_center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tendcloud.tenddata.TCAgent;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCacheCallBack;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.framework.view.ToolbarView;
import com.telnoren.campus.member_center.adapter.IntegralRecordListAdapter;
import com.telnoren.campus.score.getTotalScore.GetTotalScoreGet;
import com.telnoren.campus.score.listScoreConfig.ListScoreConfigDTO;
import com.telnoren.campus.score.listScoreConfig.ListScoreConfigGet;

import java.util.List;

public class IntegralActivity extends AppCompatActivity {
    ImageView imageView;
    TextView mIntegral,mEarn,mSign;
    RelativeLayout mRecord;
    /**
     * Total points from the server; 0 until getTotalIntegral succeeds.
     */
    int mIntegralTotal;
    ListView mList;
    /**
     * True means the next tap on the earn row shows the list; each tap flips it.
     */
    boolean openShut = true;

    @Override
    protected void onPause()
    {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name, so the two calls match up.
        TCAgent.onPageEnd(this, "\u6bcf\u65e5\u7b7e\u5230");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        TCAgent.onPageStart(this, "\u6bcf\u65e5\u7b7e\u5230");
    }

    public void getTotalIntegral(){
        GetTotalScoreGet.Request request = new GetTotalScoreGet.Request();
        // The stored user id is a string parsed to int; a non-numeric id throws
        // NumberFormatException here.
        request.userId = Integer.parseInt(User.getInstance().getUserInfo().getUserId());
        Tina.build().call(request).
                callBack(new TinaSingleCacheCallBack<GetTotalScoreGet>() {
                    @Override
                    public void onSuccess(GetTotalScoreGet response) {
                        mIntegralTotal = response.data;
                        mIntegral.setText(String.valueOf(mIntegralTotal));
                        // Listeners are set only once the total is known, so the extras they send
                        // always carry the fetched value.
                        setListener();
                    }
                    @Override
                    public void onCache(GetTotalScoreGet response) {

                    }
                    @Override
                    public void onFail(TinaException exception) {
                        Toast.makeText(IntegralActivity.this, "\u7f51\u7edc\u9519\u8bef", Toast.LENGTH_SHORT).show();
                    }
                }).request();
    }

    public void getIntegralList(){
        ListScoreConfigGet.Request config = new ListScoreConfigGet.Request();
        Tina.build().call(config).
                callBack(new TinaSingleCacheCallBack<ListScoreConfigGet>() {
                    @Override
                    public void onSuccess(ListScoreConfigGet response) {
                        List<ListScoreConfigDTO> mData = response.data;
                        IntegralRecordListAdapter mAdapter = new
                                IntegralRecordListAdapter(IntegralActivity.this,mData);
                        // Each successful response replaces any earlier adapter with a new one.
                        mList.setAdapter(mAdapter);
                    }
                    @Override
                    public void onCache(ListScoreConfigGet response) {

                    }
                    @Override
                    public void onFail(TinaException exception) {
                        Toast.makeText(IntegralActivity.this, "\u7f51\u7edc\u9519\u8bef", Toast.LENGTH_SHORT).show();
                    }
                }).request();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_campus_member_center_activity_integral2);
        initView();
        getTotalIntegral();
        getIntegralList();
    }
    /**
     * Only looks up views; click handling waits for setListener.
     */
    private void initView() {
        ToolbarView bar =  findViewById(R.id.integral);
        bar.setTitle("\u6211\u7684\u79ef\u5206");
        mList=findViewById(R.id.integral_earn_list);
        mList.setVerticalScrollBarEnabled(false);
        mList.setDividerHeight(0);
        mRecord=(RelativeLayout) findViewById(R.id.integral_record);
        mEarn=(TextView) findViewById(R.id.integral_earn);
        mIntegral=(TextView) findViewById(R.id.jifen);
        mSign=(TextView)findViewById(R.id.integral_sign);
        imageView=(ImageView)findViewById(R.id.integral_icon);

    }


    public void setListener(){
        mRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),IntegralRecordActivity.class);
                // The record and sign-in screens read the total from the Integral extra.
                intent.putExtra("Integral",mIntegralTotal);
                startActivity(intent);
            }
        });
        mSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),IntegralSignActivity.class);
                intent.putExtra("Integral",mIntegralTotal);
                startActivity(intent);
            }
        });
        mEarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int switch_state;
                if(openShut)
                {
                    // Each state loads its own rotation resource for the icon, and the list
                    // visibility switches with it.
                    switch_state=R.anim.lib_campus_member_center_rotate_open;
                    mList.setVisibility(View.VISIBLE);
                }
                else
                {
                    switch_state=R.anim.lib_campus_member_center_rotate_shut;
                    mList.setVisibility(View.GONE);
                }
                openShut=!openShut;
                Animation rotate = AnimationUtils.loadAnimation(getApplicationContext(), switch_state);//加载旋转动画
                rotate.setInterpolator(new LinearInterpolator());//设置速度是恒定的，匀速的状态
                rotate.setFillAfter(!rotate.getFillAfter());//切换动画完成后是否保持最后的状态
                imageView.startAnimation(rotate);//开始旋转动画
            }
        });
    }
}
