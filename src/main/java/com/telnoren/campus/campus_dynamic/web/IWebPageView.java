/*
 * Callbacks that a web page screen implements so loading code can show or hide the page, the
 * progress bar and a full-screen video view.
 */
package com.telnoren.campus.campus_dynamic.web;

import android.view.View;

/**
 * 描述:显示和隐藏
 */
public interface IWebPageView {
    void showWebView();
    void hindWebView();
    void hindProgressBar();
    void startProgress(int newProgress);
    void addImageClickListener();

    //显示自定义View
    void showVideoFullView();

    //隐藏自定义View
    void hindVideoFullView();

    //全屏时加入布局
    void fullViewAddView(View view);
}
