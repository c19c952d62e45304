// Stand-in for the pay-counter SDK's counter screen. Billing can't be had: no payment is made, and the
// pay result listener hears the answer below (not paid) for every order; only a test may set another.
package com.telnoren.finance.counter.ui;

import android.app.Activity;
import android.os.Bundle;

import com.telnoren.finance.counter.IPayCallback;
import com.telnoren.finance.counter.ZbjCounter;

public class CounterActivity extends Activity {
    private static IPayCallback.Result result = IPayCallback.Result.FAIL;
    private static String message = "未支付";

    /** The answer every later order gets. */
    public static void answer(IPayCallback.Result payResult, String msg) {
        result = payResult;
        message = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IPayCallback callback = ZbjCounter.getInstance().getPayCallback();
        if (callback != null) {
            callback.onResult(result, message);
        }
        finish();
    }
}
