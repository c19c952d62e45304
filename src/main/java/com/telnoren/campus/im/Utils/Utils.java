/*
 * Static helpers for the chat module: a login check, a process check, id trimming and message
 * notifications. showNotice4IMOnly posts a notification whose tap opens TransformActivity with the
 * same isGroup, id and name extras that TransformActivity.open sets, and delNotice cancels one by
 * id. Whether a notification is posted depends on isShowNotice, which compares the first running
 * process with this one and reads the last activity name from SharedPreferences.
 */
package com.telnoren.campus.im.Utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.telnoren.campus.framework.R;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.im.MessageMainActivity;
import com.telnoren.campus.im.TransformActivity;
import com.telnoren.campus.im.activity.ConversationPrivateActivity;
import com.telnoren.campus.im.manager.IMManager;

import java.io.File;
import java.util.List;
import java.util.Random;

public class Utils {
    public static boolean isLogin() {
        // Logged in means the shared User holds a non-empty session id; null and "" both count as
        // logged out.
        return !TextUtils.isEmpty(User.getInstance().getSessionId());
    }


    public static void assertMainThread(Context cxt) {
        if (!isMainThread(cxt)) {
            throw new IllegalArgumentException("RongIM connection must be on mainThread!!");
        }
    }

    /**
     * Despite the name, this compares processes, not threads. It returns true only when a running
     * process entry has this pid and a name equal to the package name, ignoring case, which is the
     * app's default process.
     */
    public static boolean isMainThread(Context cxt) {
        int pid = android.os.Process.myPid();
        String pkgName = cxt.getPackageName();

        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> runninglist = am.getRunningAppProcesses();
        for (RunningAppProcessInfo pro : runninglist) {
            if (pro.processName.equalsIgnoreCase(pkgName) && pid == pro.pid) {
                return true;
            }
        }
        return false;
    }


    public static void toast(Context cxt, String msg) {
    }

    public static String getAPPUID(String ryUid) {
        // Keeps everything after the first 16 characters: a 20-character id yields its last 4, and
        // an id of 16 or fewer comes back unchanged. A null id throws NullPointerException.
        if(ryUid.length() > 16) {
            return ryUid.substring(16);
        }
        return ryUid;
    }

    public static Uri getPrivateIconUri() {
        return Uri.fromFile(new File(IMManager.PRIVATEICON_FULLPATH));
    }

    public static void delNotice(Context cxt, int id) {
        NotificationManager mNotificationManager = (NotificationManager)cxt.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(id);
    }

    public static void showNotice4IMOnly(Context cxt, String senderID, String userName, CharSequence msg) {
        if (isShowNotice(cxt)) {
            NotificationCompat.Builder mBuilder;
            NotificationManager mNotificationManager;
            mBuilder =
                    new NotificationCompat.Builder(cxt)
                            .setSmallIcon(R.mipmap.lib_campus_framework_ic_launcher)
                            .setContentTitle("好友 " + userName + " 发来一条消息")
                            .setAutoCancel(true)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setContentText(msg);
            mNotificationManager = (NotificationManager)cxt.getSystemService(Context.NOTIFICATION_SERVICE);
            // The random id is only the fallback for a sender id that does not parse as an int. A
            // numeric sender id is reused as the notification id, so a new message from that
            // sender replaces its previous notification.
            int notificationId = new Random().nextInt(Integer.MAX_VALUE);
            try {
                notificationId = Integer.parseInt(senderID);
            } catch (Exception ex) {
            }

            Intent intent = new Intent(cxt, TransformActivity.class);
            intent.putExtra("isGroup", false);
            intent.putExtra("id", senderID);
            intent.putExtra("name", userName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The notification id as request code gives each notification slot its own
            // PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras within that slot.
            PendingIntent pendingIntent = PendingIntent.getActivity(cxt, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
            mNotificationManager.notify(notificationId, mBuilder.build());
        }
    }

    private static boolean isShowNotice(Context cxt) {
        String pkgName = cxt.getPackageName();
        int pid = android.os.Process.myPid();

        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first entry of the running-process list is checked. When it is this process,
        // the notification is suppressed if the last-activity name is missing or names a chat or
        // message screen; in every other case it is shown.
        RunningAppProcessInfo arp = am.getRunningAppProcesses().get(0);
        if(arp.processName.equalsIgnoreCase(pkgName) && pid == arp.pid) {
            String activityName = getTopActivityName(cxt);
            if(TextUtils.isEmpty(activityName) || activityName.equals(ConversationPrivateActivity.class.getName()) || activityName.equals(MessageMainActivity.class.getName())) {
                return false;
            }
        }
        return true;
    }

    private static String getTopActivityName(Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences("LASTACTIVITY", Context.MODE_PRIVATE);
        // Returns null when nothing has been stored under the key.
        return sp.getString("LASTACTIVITY", null);
    }
}
