// Stand-in for Tencent X5's WebViewClient (see WebView): the system web view's client hands calls on.
package com.tencent.smtt.sdk;

public class WebViewClient {

    /** Default: the web view loads the URL itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
