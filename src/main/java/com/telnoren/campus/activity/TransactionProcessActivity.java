/*
 * Displays a static layout under a toolbar titled for the transaction process. initTitle must run
 * after setContentView so that the toolbar view can be found.
 */
package com.telnoren.campus.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telnoren.campus.R;
import com.telnoren.campus.framework.view.ToolbarView;

public class TransactionProcessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_process);
        initTitle();
    }

    private void initTitle() {
        ToolbarView toolbarView = findViewById(R.id.integral);
        toolbarView.setTitle("交易流程");
    }
}
