/*
 * Opens the wallet home page in a hybrid web view, with the user's identity set as cookies.
 * onCreate writes a userid cookie and a URL-encoded userkey cookie for the page URL through
 * synCookies, then loads the URL, so the page request carries both.
 */
package com.telnoren.campus.activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.telnoren.campus.R;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.TaskHostsKt;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.hybrid.view.ResumePreviewHybridView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class IncomeActivity extends ActivityDelegate {


    private ResumePreviewHybridView mWebView;
    private String url =TaskHostsKt.getWalletMarketHost() + "/site-wap/my/home.htm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);

        mWebView = findViewById(R.id.newbie_task_webview);

        // The session id is encoded first, so if UTF-8 encoding throws, neither cookie is written
        // and the page is never loaded; the exception is only printed.
        try {
            String sessionId =  URLEncoder.encode(User.getInstance().getSessionId(), "UTF-8");
            synCookies(this,url,"userid="+User.getInstance().getUserInfo().getUserId());
            synCookies(this,url,"userkey="+sessionId);
            mWebView.loadUrl(url);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    public void synCookies(Context context, String url, String cookie) {
        // createInstance runs before getInstance so the later sync call has an instance to use,
        // and sync flushes the store after the cookie is set.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();
    }
    /**
     * Clears every cookie in the WebView store, not only this page's cookies, and then flushes the
     * change.
     */
    public static void removeCookie(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }
}
