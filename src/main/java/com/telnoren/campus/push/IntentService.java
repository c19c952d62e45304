package com.telnoren.campus.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.telnoren.campus.framework.R;
import com.telnoren.campus.framework.sp.SPUtils;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.push.log.RunningInfo;

import java.util.ArrayList;

public class IntentService extends GTIntentService {
    public static Context context = null;
    private ArrayList<Intent> msgTypelist;

    private int dynamicNum = 0; //动态数量
    private int notifyNum = 0; //通知数量
    private int friendNum = 0; //好友数量
    private int applyFriendNum = 0; //申请好友数量

    SPUtils spUtils;


    public IntentService() {
        Log.e("tag", "initPush:为第三方自定义的推送服务事件接收类 ");
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.e("tag", "initPush:接收消息的数据 ");

        RunningInfo.out("个推 ----->msgId: " + msg.getMessageId());
        RunningInfo.out("个推 ----->cid: " + msg.getClientId());
        RunningInfo.out("个推 ----->tid: " + msg.getTaskId());
        RunningInfo.out("个推 ----->pid: " + msg.getPayloadId());
        String uid = User.getInstance().getUserInfo() == null ? null : User.getInstance().getUserInfo().getUserId();


        RunningInfo.out("个推 ----->uid: " + uid);
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        if (spUtils == null) {
            spUtils = new SPUtils(getApplicationContext(), uid);
        }


        byte[] payload = msg.getPayload();
        if (payload != null && payload.length > 0) {
            String data = new String(payload);
            if (!TextUtils.isEmpty(data)) {
                try {
                    MessagePoju bean = JSON.parseObject(data, MessagePoju.class);
                    if (bean != null) {

                        saveData(bean);

                        //系统消息开关
                        boolean SystemFlag = spUtils.getBoolean("system_notification", false);
                        //动态开关
                        boolean dynamicFlag = spUtils.getBoolean("dynamic_notification", false);
                        //好友开关
                        boolean FriendFlag = spUtils.getBoolean("friend_notification", false);

                        int msgType = bean.msgType;
                        Log.e("aaa", "msgType : " + msgType);

                        //系统消息开关是否开启
                        if (msgType == 101 && !SystemFlag) {
                            notification(bean);
                            //动态消息开关
                        } else if (msgType == 102 && !dynamicFlag) {
                            notification(bean);
                            //好友消息开关
                        } else if (msgType == 103 && !FriendFlag) {
                            notification(bean);
                        }

                        //发送广播需要刷新红点
                        Intent intent = new Intent();
                        intent.setAction("broadcast_action_notice");
                        getApplicationContext().sendBroadcast(intent);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    private int notificationId;

    private void notification(MessagePoju bean) {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        mBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.mipmap.lib_campus_framework_arrow_icon)
                .setContentTitle(bean.title)
                .setAutoCancel(true)
                .setContentText(bean.content);

        Intent intent = null;
        if (bean.msgType == 101) {
            intent = new Intent(getApplicationContext(), JumpActivity.class);
            intent.putExtra("msgType", bean.msgType);
            intent.putExtra("jumpUrl", bean.jumpUrl);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (bean.msgType == 102) {
            intent = new Intent(getApplicationContext(), Jump2Activity.class);
            intent.putExtra("msgType", bean.msgType);
            intent.putExtra("jumpUrl", bean.jumpUrl);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (bean.msgType == 103) {
            intent = new Intent(getApplicationContext(), Jump3Activity.class);
            intent.putExtra("msgType", bean.msgType);
            intent.putExtra("jumpUrl", bean.jumpUrl);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }


        PendingIntent resultPendingIntent = PendingIntent.
                getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(resultPendingIntent);


        int temp = spUtils.getInt("notification_id");
        temp++;
        notificationId = temp;

        mNotificationManager.notify(notificationId, mBuilder.build());

        spUtils.putInt("notification_id", notificationId);

    }


    private void saveData(MessagePoju data) {
        switch (data.msgType) {
            case 101:  //系统通知
                notifyNum = spUtils.getInt("notify_num");
                spUtils.putInt("notify_num", notifyNum + 1);
                spUtils.putString("notify_content", data.content);
                break;
            case 102:  //动态
                dynamicNum = spUtils.getInt("dynamic_num");
                spUtils.putInt("dynamic_num", dynamicNum + 1);
                spUtils.putString("dynamic_content", data.content);
                break;
            case 103:  //好友
                if (TextUtils.equals(data.extendParams.friendType, "1")) { //好友申请
                    applyFriendNum = spUtils.getInt("friend_apply_num");
                    spUtils.putInt("friend_apply_num", applyFriendNum + 1);

                    spUtils.putInt("friend_num", spUtils.getInt("friend_num", 0) + 1);
                } else if (TextUtils.equals(data.extendParams.friendType, "2")) {//好友列表
                    friendNum = spUtils.getInt("friend_num");
                    spUtils.putInt("friend_num", friendNum + 1);
                }
                spUtils.putString("friend_content", data.content);
                break;
        }
    }


    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "个推 onReceiveClientId -> " + "clientid = " + clientid);
        IntentService.context = context;
        Push.saveCID(context, clientid);
        if (!TextUtils.isEmpty(User.getInstance().getSessionId())) {
            Log.e("tag", "onReceiveClientId: 个推 已登录");
            System.out.println("个推 已登录");
            Push.syncCid();
        } else {
            Log.e("tag", "onReceiveClientId: 个推 没有登录");
            System.out.println("个推 没有登录");

        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }
}
