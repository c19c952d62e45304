// Stand-in for ShareSDK's one-key share panel: shows no panel and sends nothing; the share goes to one
// platform, "Wechat", and is reported completed. It keeps the last share shown.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private static OnekeyShare lastShown;

    private OnekeyShareTheme theme;
    private String title;
    private String imageUrl;
    private String url;
    private String siteUrl;
    private String site;
    private String titleUrl;
    private String comment;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;
    private Platform.ShareParams params;

    public void setTheme(OnekeyShareTheme theme) {
        this.theme = theme;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    /** Shares on the main thread, as a tap on the panel would: content hook, then the outcome. */
    public void show(Context context) {
        lastShown = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Platform platform = new Platform("Wechat");
                // Only the title and image URL go into the params. Unlike ShareSDK, the URL, site,
                // title URL, comment and theme set here never reach the platform or the customize
                // hook.
                params = new Platform.ShareParams();
                params.setTitle(title);
                params.setImageUrl(imageUrl);
                if (customizeCallback != null) {
                    customizeCallback.onShare(platform, params);
                }
                if (callback != null) {
                    callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    // Read-back for checks; not part of the share calls.

    public static OnekeyShare getLastShown() {
        return lastShown;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSite() {
        return site;
    }

    /** The content as the chosen platform got it, once shared. */
    public Platform.ShareParams getParams() {
        return params;
    }
}
