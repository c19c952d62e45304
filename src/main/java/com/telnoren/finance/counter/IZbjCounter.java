/*
 * Contract of a payment checkout. initSdk sets up context and environment, initParameters stores
 * one transaction's order data, and startCounterActivity or startCounterForResult then opens the
 * checkout screen. In ZbjCounter, initParameters must run before either start method, or the start
 * is refused. Results reach the IPayCallback given to setPayResultListener until
 * unRegistPayResultListener clears it.
 */
package com.telnoren.finance.counter;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Zbj支付接口
 *
 */

public interface IZbjCounter {
    void initSdk(Context context, EvnType type);

    void changeSkin(SkinType skinType);

    void startCounterActivity(Context context);

    void startCounterForResult(Context context, int requestCode);

    /***
     *每一笔交易的详细请求参数
     */
    void initParameters(@NonNull String requestNo, @NonNull String partnerId, double amount, @NonNull String outTradeNo, @NonNull String subject, @NonNull String userId, @NonNull String subBizData, @NonNull String sign, String coupon, int checkTime, int chargeOrigin, int subjectCheck, String sellerUserId);

    IPayCallback getPayCallback();

    void setPayResultListener(IPayCallback callback);

    void unRegistPayResultListener();

    //设置是否中断支付回调（默认false），不中断：支付SDK内部提供输出结果，中断：开发者自定输出结果
    void setShowCustomResultView(boolean isResult);

    //设置bsfitdeviceid
    void setBsfitDeviceId(String bsfitDeviceId);

    /**
     * When true, the checkout is told to hide its coupon option; ZbjCounter applies it on the next
     * start call.
     */
    void setHideCoupon(boolean b);
}
