package com.telnoren.campus.push;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.telnoren.campus.push.pushUser.PushUserPut;

/**
 * 个推相关逻辑
 */
public class Push {

    /**
     * 个推ID的存储键
     */
    private static final String SP_PUSH_ID = "sp_push_id";

    /**
     * 初始化
     */
    public static void initPush(Application app) {

        // SDK初始化，第三方程序启动时，都要进行SDK初始化工作
        PushManager.getInstance().initialize(app.getApplicationContext(), PushService.class);
        PushManager.getInstance().
                registerPushIntentService(app.getApplicationContext(),
                        IntentService.class);

    }


    /**
     * 保存个推ID
     */
    protected static void saveCID(Context context, String cid) {
        SharedPreferences sp = context.getSharedPreferences(SP_PUSH_ID, Context.MODE_PRIVATE);
        sp.edit().putString(SP_PUSH_ID, cid).commit();
    }

    /**
     * 获取个推ID
     */
    protected static String getCID(Context context) {
        return context.getSharedPreferences(SP_PUSH_ID, Context.MODE_PRIVATE).getString(SP_PUSH_ID, null);
    }

    /**
     * 同步个推ID到服务器
     */
    public static void syncCid() {
        if (IntentService.context != null) {

            String cid = getCID(IntentService.context);
            if (!TextUtils.isEmpty(cid)) {
                PushUserPut.Request request = new PushUserPut.Request();
                request.clientId = cid;
                request.loginStatus = 1;
                request.pushType = 1;
                Tina.build().callBack(new TinaSingleCallBack<PushUserPut>() {
                    @Override
                    public void onSuccess(PushUserPut pushUserPut) {
                        if (pushUserPut != null && pushUserPut.success) {
                            System.out.println("----- sync pushID success");
                        } else {
                            System.out.println("----- sync pushID fail!!!!!");
                        }
                    }

                    @Override
                    public void onFail(TinaException e) {
                        System.out.println("----- sync pushID fail: " + e.getErrorMsg());
                    }
                }).call(request).request();
            } else {
                System.out.println("----- not exist pushID");
            }
        }
    }


}
