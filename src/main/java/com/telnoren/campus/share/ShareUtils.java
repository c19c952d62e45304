/*
 * Static helpers that fill a ShareSDK OnekeyShare panel with a title, image, link and site name,
 * then open the platform picker. doSimpleShare swaps in a fixed default image when none is given,
 * and it clears the image for ShortMessage. doActivityShare passes the image through as given and
 * blanks the title for QZone and WechatMoments. In both helpers, the per-platform hook sets the
 * shared text and then reports the platform to an optional IShareCallBack. That report is kept
 * apart from the PlatformActionListener passed to setCallback.
 */
package com.telnoren.campus.share;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

public class ShareUtils {

    public static final String TAG = ShareUtils.class.getSimpleName();

    public static void doSimpleShare(String appName, Context context, String title, final String text, String imgUrl, String url, PlatformActionListener callBack) {
        // Delegates with a null IShareCallBack, so only the PlatformActionListener is registered.
        doSimpleShare(appName, context, title, text, imgUrl, url, callBack, null);
    }

    public static void doSimpleShare(String appName, Context context, String title, final String text, String imgUrl, String url, PlatformActionListener callBack, final IShareCallBack myCallBack) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        // A null or empty imgUrl falls back to a fixed hosted image, and a non-empty one is used
        // unchanged.
        if (!TextUtils.isEmpty(imgUrl)) {
            //图片分享
        } else {
            // 未传图片时使用默认图片
            imgUrl = "http://images.example/bgl%2Fbjclound%2F192-2.png%2Forigine%2Ff4ab35ae-3efc-4be0-a5e7-e89eaaaff835?imageMogr2/auto-orient/strip/quality/90";
        }
        oks.setTitle(title);
        oks.setCallback(callBack);
        oks.setImageUrl(imgUrl);
        oks.setUrl(URLUtil.guessUrl(url));
        oks.setSiteUrl(URLUtil.guessUrl(url));
        oks.setSite(appName);
        oks.setTitleUrl(URLUtil.guessUrl(url));
        oks.setComment("分享");

        // 按平台定制分享内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText(text);
                } else if ("ShortMessage".equals(platform.getName())) {
                    paramsToShare.setText(text);
                } else {
                    paramsToShare.setText(text);
                }
                // For SMS only, the image URL set above is cleared, so the message carries no
                // picture.
                if ("ShortMessage".equals(platform.getName())) {
                    //短信不显示图片
                    paramsToShare.setImageUrl(null);
                }


                // Called with the platform once its parameters are customized. A null myCallBack
                // skips the call.
                if (myCallBack != null) {
                    myCallBack.onSuccess(platform);
                }
            }
        });
        // 启动分享GUI
        oks.show(context);
    }


    public static void doActivityShare(String appName, Context context, String title, final String text, String imgUrl, String url, PlatformActionListener callBack, final IShareCallBack myCallBack) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setTitle(title);
        oks.setCallback(callBack);
        // This helper has no default image, so a null or empty imgUrl reaches the SDK as given.
        oks.setImageUrl(imgUrl);
        oks.setUrl(URLUtil.guessUrl(url));
        oks.setSiteUrl(URLUtil.guessUrl(url));
        oks.setSite(appName);
        oks.setTitleUrl(URLUtil.guessUrl(url));
        oks.setComment("分享");

        // 按平台定制分享内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText(text);
                } else if ("QZone".equals(platform.getName())) {//QQ空间不显示标题
                    paramsToShare.setText(text);
                    // The title is set to an empty string rather than null, and the text is still
                    // set.
                    paramsToShare.setTitle("");
                } else if ("WechatMoments".equals(platform.getName())) {//朋友圈不显示标题
                    paramsToShare.setText(text);
                    paramsToShare.setTitle("");
                } else {
                    paramsToShare.setText(text);
                }
                if (myCallBack != null) {
                    myCallBack.onSuccess(platform);
                }
            }
        });
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Receives the platform from inside the share-content hook. It is separate from the
     * PlatformActionListener passed to setCallback.
     */
    public interface IShareCallBack {
        void onSuccess(Platform platform);
    }
}
