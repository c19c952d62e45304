/*
 * A screen reached through the /main/order_receive route; it shows a fixed layout and closes when
 * its back view is tapped.
 */
package com.telnoren.campus.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.R;
import com.telnoren.campus.framework.ActivityDelegate;

@Route(path = "/main/order_receive")
public class OrderReceiveActivity extends ActivityDelegate {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_receive_activtiy);
        // Injection runs after the layout is set and takes values for ARouter-annotated fields
        // from the launching route.
        ARouter.getInstance().inject(this);

        // Finishing removes only this activity, returning to whatever screen launched it.
        findViewById(R.id.order_receive_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderReceiveActivity.this.finish();
            }
        });
    }
}
