package com.telnoren.campus.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

public class Jump3Activity extends Activity {

    private int msgType;
    private String jumpUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            msgType = intent.getIntExtra("msgType", 0);
            jumpUrl = intent.getStringExtra("jumpUrl");

            Log.e("tag", "Activity onCreate: " + msgType);
            if (msgType == 103) {
                ARouter.getInstance().build("/im/friend").navigation();
            }
            finish();
        }
    }

}
