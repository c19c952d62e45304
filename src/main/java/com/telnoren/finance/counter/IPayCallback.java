/*
 * Delivers a payment's outcome, one of three results, along with a message.
 */
package com.telnoren.finance.counter;

/**
 * 支付结果回调
 */
public interface IPayCallback {

    enum Result {
        SUCCESS, FAIL, CANCEL
    }

    void onResult(Result result, String msg);
}
