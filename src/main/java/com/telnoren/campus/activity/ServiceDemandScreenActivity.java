/*
 * Lets the user pick one code in each of three filter groups and sends the result back to the
 * order list. initView reads the incoming ScreenBean from the intent and checks the radio button
 * that matches each current code. initListener then makes every button write its code into that
 * same bean. The confirm button returns the bean with result code 200 and closes the screen, which
 * is the result the list's onActivityResult acts on.
 */
package com.telnoren.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.R;
import com.telnoren.campus.framework.view.ToolbarView;

/**
 * 订单筛选
 */
@Route(path = "/service/demand/screen")
public class ServiceDemandScreenActivity extends AppCompatActivity {


    /**
     * Three transaction-type buttons, four order-status buttons and four issue-time buttons; each
     * one maps to one constant in ScreenBean.
     */
    private RadioButton mTransacOne;
    private RadioButton mTransacTow;
    private RadioButton mTransacThr;
    private RadioButton mStateOne;
    private RadioButton mStateTow;
    private RadioButton mStateThr;
    private RadioButton mStateFor;
    private RadioButton mReleaseOne;
    private RadioButton mReleaseTwo;
    private RadioButton mReleaseThr;
    private RadioButton mReleaseFor;
    private Button mButton;

    /**
     * Filled from the launching intent in initView; every listener changes this one object, which
     * the confirm button returns.
     */
    ScreenBean mScreenBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_demand_screen);
        ARouter.getInstance().inject(this);
        // initView must run first because it finds the buttons and loads mScreenBean; otherwise
        // initListener would call setOnClickListener on null views.
        initView();
        initListener();
    }

    private void initListener() {
        // Clicks, not checked-state changes, update the bean, so the setChecked calls in initView
        // write nothing back.
        mTransacOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScreenBean.setTransactionType(ScreenBean.TYPE_ALL);
            }
        });
        mTransacTow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second transaction button maps to TYPE_PIECE (2) and the third to TYPE_TEND
                // (1), the reverse of their numeric order.
                mScreenBean.setTransactionType(ScreenBean.TYPE_PIECE);
            }
        });
        mTransacThr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScreenBean.setTransactionType(ScreenBean.TYPE_TEND);
            }
        });
        mStateOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScreenBean.setOrderType(ScreenBean.STATUS_ALL);
            }
        });
        mStateTow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScreenBean.setOrderType(ScreenBean.STATUS_STAY);
            }
        });
        mStateThr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScreenBean.setOrderType(ScreenBean.STATUS_SUCC);
            }
        });
        mStateFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScreenBean.setOrderType(ScreenBean.STATUS_FAIL);
            }
        });
        mReleaseOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScreenBean.setReleaseType(ScreenBean.ISSUE_TIME_ALL);
            }
        });
        mReleaseTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScreenBean.setReleaseType(ScreenBean.ISSUE_TIME_SEVEN);
            }
        });
        mReleaseThr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScreenBean.setReleaseType(ScreenBean.ISSUE_TIME_MONTH);
            }
        });
        mReleaseFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScreenBean.setReleaseType(ScreenBean.ISSUE_TIME_YEAR);
            }
        });
        // Returns the edited bean under the key and result code 200 that
        // ServiceDemandActivity.onActivityResult expects.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This intent only carries the extra back through setResult; its target class is
                // not started.
                Intent intent = new Intent(ServiceDemandScreenActivity.this, ServiceDemandActivity.class);
                intent.putExtra("mScreenBean", mScreenBean);
                ServiceDemandScreenActivity.this.setResult(200, intent);
                ServiceDemandScreenActivity.this.finish();
            }
        });
    }

    private void initView() {
        ToolbarView toolbarView = findViewById(R.id.integral);
        toolbarView.setTitle("筛选");
        mTransacOne = findViewById(R.id.transaction_radio_button_one);
        mTransacTow = findViewById(R.id.transaction_radio_button_two);
        mTransacThr = findViewById(R.id.transaction_radio_button_three);
        mStateOne = findViewById(R.id.state_radio_button_one);
        mStateTow = findViewById(R.id.state_radio_button_two);
        mStateThr = findViewById(R.id.state_radio_button_three);
        mStateFor = findViewById(R.id.state_radio_button_four);
        mReleaseOne = findViewById(R.id.release_radio_button_one);
        mReleaseTwo = findViewById(R.id.release_radio_button_two);
        mReleaseThr = findViewById(R.id.release_radio_button_three);
        mReleaseFor = findViewById(R.id.release_radio_button_four);

        // The caller must pass a ScreenBean under this key; with no extras or no such entry, the
        // getters below fail with a null dereference.
        mScreenBean = (ScreenBean) getIntent().getExtras().getSerializable("mScreenBean");

        mButton = findViewById(R.id.service_demand_screen_button);

        // Any other value leaves no button in the group checked.
        switch (mScreenBean.getTransactionType()) {
            case ScreenBean.TYPE_ALL:
                mTransacOne.setChecked(true);
                break;
            case ScreenBean.TYPE_TEND:
                mTransacThr.setChecked(true);
                break;
            case ScreenBean.TYPE_PIECE:
                mTransacTow.setChecked(true);
                break;
        }
        switch (mScreenBean.getOrderType()) {
            case ScreenBean.STATUS_ALL:
                mStateOne.setChecked(true);
                break;
            case ScreenBean.STATUS_STAY:
                mStateTow.setChecked(true);
                break;
            case ScreenBean.STATUS_SUCC:
                mStateThr.setChecked(true);
                break;
            case ScreenBean.STATUS_FAIL:
                mStateFor.setChecked(true);
                break;
        }
        switch (mScreenBean.getReleaseType()) {
            case ScreenBean.ISSUE_TIME_ALL:
                mReleaseOne.setChecked(true);
                break;
            case ScreenBean.ISSUE_TIME_SEVEN:
                mReleaseTwo.setChecked(true);
                break;
            case ScreenBean.ISSUE_TIME_MONTH:
                mReleaseThr.setChecked(true);
                break;
            case ScreenBean.ISSUE_TIME_YEAR:
                mReleaseFor.setChecked(true);
                break;
        }
    }
}
