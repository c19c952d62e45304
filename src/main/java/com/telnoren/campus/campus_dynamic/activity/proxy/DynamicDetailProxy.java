/*
 * Callbacks a hybrid web page invokes on the native side, each receiving the page's raw string
 * parameter.
 */
package com.telnoren.campus.campus_dynamic.activity.proxy;

import com.android.hydra.hybrid_web.HybridInterface;

public interface DynamicDetailProxy extends HybridInterface {
    /**
     * 点击了分享
     */
    void onClickedShare(String params);

    /**
     * 设置标题
     */
    void onSetTitle(String params);

    /**
     * 需要跳转页面
     */
    void onNewPage(String params);

    /**
     * Receives a JSON string with image URLs and a start index.
     */
    void onPreviewImg(String params);

    /**
     * 点击返回
     */
    void onBack(String params);
}
