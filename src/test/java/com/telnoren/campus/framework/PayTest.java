/*
 * Drives Pay.toPayPage against the test rule's server and checks both outcomes. On success, the
 * order number goes to the pay-params endpoint as a query, and the counter screen is started with
 * a PayorderRequest extra. Once that screen runs, the callback fields receive its answer. On a
 * server error only a toast appears. The pay helper stores the callback's result and message in
 * fields, so a null result means the callback never fired.
 */
package com.telnoren.campus.framework;

import android.app.Activity;
import android.content.Intent;

import com.telnoren.campus.framework.pay.Pay;
import com.telnoren.campus.test.StandIn;
import com.telnoren.finance.counter.IPayCallback;
import com.telnoren.finance.counter.ZbjCounter;
import com.telnoren.finance.counter.http.request.PayorderRequest;
import com.telnoren.finance.counter.ui.CounterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order: pay parameters from the server, then the pay counter. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * The host activity that starts the counter; Robolectric records the intents it starts instead
     * of launching them, so tests take them from its shadow.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private IPayCallback.Result result;
    private String message;

    private void pay() {
        // Every test pays order T100, which the first test expects verbatim as outTradeNo in the
        // request query.
        new Pay().toPayPage("T100", activity, (payResult, msg) -> {
            result = payResult;
            message = msg;
        });
    }

    @Test
    public void aPaymentOpensTheCounterWhichAnswersUnpaid() throws Exception {
        pay();

        // The pay parameters arrive asynchronously and the counter intent is started only after
        // that answer, so polling for it also waits for the request.
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("outTradeNo=T100", standIn.server.last("/pay/getZcTaskPayParams").query);
        Intent counter = shadowOf(activity).getNextStartedActivity();
        assertEquals(CounterActivity.class.getName(), counter.getComponent().getClassName());
        PayorderRequest order = (PayorderRequest) counter.getSerializableExtra(ZbjCounter.BUNDLE_REQUEST);
        assertEquals(100.0, order.getAmount(), 0);
        assertEquals("需求托管", order.getSubject());

        // Building the counter from the recorded intent is what runs it; until then the callback
        // fields stay null, and afterwards they hold FAIL with the unpaid message.
        Robolectric.buildActivity(CounterActivity.class, counter).setup();
        assertEquals(IPayCallback.Result.FAIL, result);
        assertEquals("未支付", message);
    }

    @Test
    public void failedPayParametersAreToldByToast() throws Exception {
        // A 500 reply for the pay-params path makes the parameter fetch fail.
        standIn.server.respond("GET", "/pay/getZcTaskPayParams", 500, null, "{\"code\":500,\"msg\":\"busy\"}", 1);
        pay();

        StandIn.await(() -> ShadowToast.showedToast("获取支付参数失败"));
        // No counter was started and the callback never ran: the failure is reported only by the
        // toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(result);
    }
}
