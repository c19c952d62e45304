/*
 * Routes a chat request from a notification or the static open helper into the matching chat
 * screen, then closes itself. Callers pack isGroup, id and name as extras. onCreate reads them,
 * caches the user, and then takes one of two paths: it joins a group at once, or it first resolves
 * the numeric id to a chat user id asynchronously. The back key is swallowed, so the screen stays
 * until the group branch, an error or the callback's end() calls finish().
 */
package com.telnoren.campus.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.util.ToastUtils;
import com.telnoren.campus.im.cache.RongYunIDCache;
import com.telnoren.campus.im.log.RunningInfo;
import com.telnoren.campus.im.manager.IMManager;

@Route(path = "/im/transform")
public class TransformActivity extends ActivityDelegate {

    private boolean isGroup = false;
    private String id = null;
    private String name = null;

    public static void open(Context cxt, boolean isGroup, String id, String name) {
        Intent intent = new Intent(cxt, TransformActivity.class);
        intent.putExtra("isGroup", isGroup);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        // NEW_TASK lets callers start this from a Context that is not an Activity, such as an
        // application or service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cxt.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获得窗口对象
        Window window = getWindow();
        //设置Flag标识
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.campus_im_activity_transform);

        // Missing extras fall back to false for isGroup and to null for id and name.
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");

        //开始转发
        RongYunIDCache.saveUser(id, name, "");
        if (isGroup) {
            IMManager.getInstance().joinGroup(TransformActivity.this, id, name);
            finish();
        } else {
            try {
                // parseInt throws on a null or non-numeric id such as "abc". That lands in the
                // catch below, which shows toast code 0103 and finishes at once.
                IMManager.getInstance().obtainRongIMUID(Integer.parseInt(id), new IMManager.ICallback() {
                    @Override
                    public void onSuccess(String ryid) {
                        IMManager.getInstance().joinPrivate(TransformActivity.this, ryid, name);
                    }

                    @Override
                    public void onFail(String errcode) {
                        ToastUtils.show(getApplicationContext(), "打开页面失败! code: 0102");
                    }

                    @Override
                    public void end() {
                        TransformActivity.this.finish();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(getApplicationContext(), "打开页面失败! code: 0103");
                finish();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user here while the id lookup is pending; the activity
        // leaves only through finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RunningInfo.out("退出 " + this.getClass().getSimpleName() + " #################################");
    }
}
