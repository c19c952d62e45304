package com.telnoren.campus.framework.share;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCacheCallBack;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.score.addDailyShareScore.AddDailyShareScoreGet;
import com.telnoren.campus.share.ShareUtils;
import com.telnoren.campus.share.Util;

import java.util.HashMap;

/**
 * Static helpers that build a title, summary and link and hand them to ShareUtils.doSimpleShare.
 */
public class Share {

    /**
     * 分享校园Apk下载
     */
    public static void doShareDownload(final Context context) {
        String appName = Util.getAppName(context);
        String appSlabel = "[橙子校园]校园APP";
        String appSummary = "我正在使用橙子校园，一个专业技能可以变现的创业平台";
        String targetUrl = "http://m.campus-app.example/setting/downloadGuide";
        // All three outcomes are ignored here, so this share earns no daily score.
        ShareUtils.doSimpleShare(appName, context, appSlabel, appSummary, null, targetUrl, new
                PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
    }

    public static void doShareResume(final Context context, String appSlabel, String appSummary, String imageurl) {
        String appName = Util.getAppName(context);
        // imageurl goes where the other methods pass their target link, and the icon argument is
        // null.
        ShareUtils.doSimpleShare(appName, context, appSlabel, appSummary, null, imageurl, new
                PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
    }

    /**
     * 分享校园动态
     */
    public static void doShare4Dynamic(final Context context, String text, String iconurl, int trendId, int detailType) {
        String appName = Util.getAppName(context);
        String appSlabel = "[橙子校园]校园动态";
        String appSummary = text;
        // Both ids are ints, so no escaping is needed. For example, trendId 42 and detailType 1
        // end in "?trendId=42&detailType=1".
        String targetUrl = "http://m.campus-app.example/shareActivityDetail?trendId=" + trendId + "&detailType=" +
                detailType;

        ShareUtils.doSimpleShare(appName, context, appSlabel, appSummary, iconurl, targetUrl, new PlatformActionListener
                () {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                android.util.Log.e("doShare4Dynamic", "onComplete: " +"分享完成");
                // Only a completed share asks the server for the daily share score. Error and
                // cancel only log.
                final AddDailyShareScoreGet.Request request = new AddDailyShareScoreGet.Request();
                // Integer.parseInt throws NumberFormatException on a null or non-numeric user id.
                // It runs inside the share callback, and nothing here catches it.
                request.userId = Integer.parseInt(User.getInstance().getUserInfo().getUserId());
                Tina.build().call(request).callBack(new TinaSingleCacheCallBack<AddDailyShareScoreGet>() {
                    @Override
                    public void onSuccess(AddDailyShareScoreGet response) {
                        android.util.Log.e("doShare4Dynamic", "onSuccess: "+"分享积分成功添加");
                    }

                    // A cached response is ignored, so only a fresh success is logged.
                    @Override
                    public void onCache(AddDailyShareScoreGet response) {
                    }

                    // A failed score request is dropped silently. The share itself has already
                    // completed.
                    @Override
                    public void onFail(TinaException exception) {
                    }
                }).request();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                android.util.Log.e("doShare4Dynamic", "onError: "+"分享错误");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                android.util.Log.e("doShare4Dynamic", "onCancel: "+"分享取消");
            }
        });
    }


}
