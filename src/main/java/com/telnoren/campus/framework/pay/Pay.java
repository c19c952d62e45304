package com.telnoren.campus.framework.pay;

import android.content.Context;

import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.telnoren.campus.framework.util.ToastUtils;
import com.telnoren.campus.pay.getZcTaskPayParams.GetZcTaskPayParamsGet;
import com.telnoren.finance.counter.IPayCallback;
import com.telnoren.finance.counter.ZbjCounter;

public class Pay {
    private ZbjCounter zbjCounter;

    public Pay() {
        zbjCounter = ZbjCounter.getInstance();
    }

    /**
     * 步骤一：获取支付参数
     */
    public void toPayPage(String outTradeNo, final Context context, final IPayCallback callback) {
        // A null outTradeNo returns without a request, a toast or any call to callback, so the
        // caller gets no signal.
        if (outTradeNo != null) {
            GetZcTaskPayParamsGet.Request request = new GetZcTaskPayParamsGet.Request();
            request.outTradeNo = outTradeNo;
            Tina.build().call(request).callBack(new TinaSingleCallBack<GetZcTaskPayParamsGet>() {

                @Override
                public void onSuccess(GetZcTaskPayParamsGet response) {
                    // A null response or null data gets the same toast as a network failure, and
                    // callback is never invoked.
                    if (response != null && response.data != null) {
                        // Double.valueOf and Integer.valueOf throw NumberFormatException on a null
                        // or non-numeric amount, chargeOrigin or subjectCheck, and nothing here
                        // catches it.
                        zbjCounter.initParameters(response.data.requestNo, response.data.partnerId,
                                Double.valueOf(response.data.amount), response.data.outTradeNo, response.data.subject,
                                response.data.userId, response.data.subBizData, response.data.sign, null, 0,
                                Integer.valueOf(response.data.chargeOrigin),
                                Integer.valueOf(response.data.subjectCheck), null);
                        zbjCounter.setBsfitDeviceId(null);
                        zbjCounter.setShowCustomResultView(false);
                        // The listener is set before the counter screen starts, so the payment
                        // result goes to callback.
                        zbjCounter.setPayResultListener(callback);
                        zbjCounter.startCounterActivity(context);
                    } else {
                        ToastUtils.show(context, "获取支付参数失败");
                    }
                }

                @Override
                public void onFail(TinaException exception) {
                    ToastUtils.show(context, "获取支付参数失败");
                }
            }).request();
        }
    }
}
