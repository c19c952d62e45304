/*
 * Opens each hybrid web screen through its ARouter route and checks the URL its HybridWebView
 * loads against the rule's server. It then drives the page side through the shadow WebView: calls
 * on the android JavaScript interface, WebViewClient and WebChromeClient callbacks, and evaluated
 * JavaScript. The @Before method points every host setter of HybridHostsKt at the server's url and
 * sets a session id, so expected URLs are written as host plus path. Pay flows share payLink: it
 * offers a pay link to the WebViewClient, checks the pay-parameter request and returns the counter
 * intent for the test to build. CounterActivity.answer sets the result the counter reports.
 */
package com.telnoren.campus.hybrid.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.hydra.chest.pupil.PupilActivity;
import com.android.hydra.hybrid_web.HybridInterfaceImpl;
import com.android.hydra.hybrid_web.HybridWebView;
import com.android.hydra.local_storage.PreferencesHelper;
import com.telnoren.campus.framework.HybridHostsKt;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.framework.view.ToolbarView;
import com.telnoren.campus.hybrid.R;
import com.telnoren.campus.test.StandIn;
import com.telnoren.finance.counter.IPayCallback;
import com.telnoren.finance.counter.ui.CounterActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hybrid web screens, opened by their routes, and the page's calls into them. */
@RunWith(RobolectricTestRunner.class)
public class HybridScreensTest {
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * The server's base url; every expected URL is built from it.
     */
    private String host;

    @Before
    public void signedIn() throws Exception {
        // Read per test, since each test gets its own rule and server.
        host = standIn.server.url();
        User.getInstance().setSessionId("session-1");
        // Calls every public method of HybridHostsKt whose name starts with set, passing the host;
        // the null receiver works only because they are static, and a setter with other parameters
        // would throw IllegalArgumentException.
        for (Method setter : HybridHostsKt.class.getMethods()) {
            if (setter.getName().startsWith("set")) {
                setter.invoke(null, host);
            }
        }
    }

    private static Postcard route(String path) {
        return ARouter.getInstance().build(path);
    }

    /** Navigates as the app does and starts the screen the route leads to. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Postcard postcard) throws Exception {
        // navigation starts the screen through the application, so the started intent is awaited
        // on the application shadow.
        postcard.navigation();
        StandIn.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // The unchecked cast leaves the type to the caller; a T that does not match the route's
        // class fails with ClassCastException where the result is assigned.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling runs work posted during setup, such as the first page load, before URLs are
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static ShadowWebView web(Activity activity, int id) {
        // HybridWebView wraps a WebView returned by getView; the shadow of that view records
        // loads, interfaces and clients.
        return shadowOf(((HybridWebView) activity.findViewById(id)).getView());
    }

    /** The page calling window.android.invoke('{"functionName":..,"params":..}'). */
    private static void invoke(ShadowWebView web, String function, String params) throws Exception {
        ((HybridInterfaceImpl) web.getJavascriptInterface("android"))
                .invoke(new JSONObject().put("functionName", function).put("params", params).toString());
        // params goes in as a JSON string inside the JSON call, as the page sends it; idling
        // afterwards lets work the interface posts to the main thread finish before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page going to a pay link, which the screen hands to the pay counter. */
    private Intent payLink(Activity screen, ShadowWebView web) throws Exception {
        // true means the screen handled the pay link itself instead of loading it.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(null, host + "/com/payorder?outTradeNo=T100"));
        StandIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The pay parameters are fetched with the trade number from the link before the counter
        // starts.
        assertEquals("outTradeNo=t100", standIn.server.last("/pay/getZcTaskPayParams").query);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void orderDetailOpensWithTheSessionCookieAndTakesTitleAndPreviewFromThePage() throws Exception {
        Activity screen = open(route("/hybrid/order_detail").withInt("TASK_ID", 5).withInt("TYPE", 1));
        ShadowWebView web = web(screen, R.id.lib_campus_hybrid_activity_order_detail_hybrid_view);

        // TASK_ID 5 and TYPE 1 become the tid and type query parameters.
        assertEquals(host + "/demandDetails?tid=5&type=1", web.getLastLoadedUrl());
        // The session id reaches the page as the userkey cookie on the loaded URL.
        assertEquals("userkey=session-1", CookieManager.getInstance().getCookie(web.getLastLoadedUrl()));
        invoke(web, "onSetTitle", "{\"title\":\"订单详情\"}");
        assertEquals("订单详情", ((TextView) screen.findViewById(R.id.lib_campus_hybrid_activity_order_detail_title)).getText().toString());
        invoke(web, "onPreviewImg", "{\"index\":1,\"imgUrls\":[\"http://a/1.png\",\"http://a/2.png\"]}");
        // An image preview opens PupilActivity.
        assertEquals(PupilActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hireCutsLongTitlesAndPaysThroughTheCounterThenReloads() throws Exception {
        Activity screen = open(route("/hybrid/hire"));
        ShadowWebView web = web(screen, R.id.lib_campus_hybrid_activity_hire_hybrid_web_view);
        assertEquals(host + "/search", web.getLastLoadedUrl());

        // A 16-character title is cut to its first 14 characters plus three dots.
        web.getWebChromeClient().onReceivedTitle(null, "一二三四五六七八九十一二三四五六");
        assertEquals("一二三四五六七八九十一二三四...",
                ((ToolbarView) screen.findViewById(R.id.lib_campus_hybrid_activity_common_hybrid_tool_bar)).getTitle());
        // Building the counter from the pay intent runs the payment, after which the hire page
        // reloads exactly once.
        Robolectric.buildActivity(CounterActivity.class, payLink(screen, web)).setup();
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void sendDemandPaysTheSharedPieceWorkAndACancelReopensTheTask() throws Exception {
        Activity screen = open(route("/hybrid/send_demand"));
        ShadowWebView web = web(screen, R.id.lib_campus_hybrid_activity_send_demand_hybrid_view);
        assertEquals(host + "/pub", web.getLastLoadedUrl());
        invoke(web, "onSetTitle", "{\"title\":\"发布需求\",\"rightText\":\"草稿\"}");
        TextView right = screen.findViewById(R.id.lib_campus_hybrid_activity_send_demand_right);
        // Title, right text and the right view's visibility are joined into one string, so a
        // single assertion covers all three.
        assertEquals("发布需求 草稿 " + View.VISIBLE, ((TextView) screen.findViewById(R.id.lib_campus_hybrid_activity_send_demand_title)).getText()
                + " " + right.getText() + " " + right.getVisibility());

        invoke(web, "onSharePieceWork", "{\"taskId\":12,\"amount\":5.5}");
        // taskId 12 and amount 5.5 go into the payorder URL, loaded in the same web view.
        assertEquals(host + "/pay/payorder?taskId=12&amount=5.5", web.getLastLoadedUrl());
        // Set to CANCEL only for this counter; finally puts FAIL back, which is the answer
        // sendDemandReopensTheTaskWhenThePaymentFails relies on.
        CounterActivity.answer(IPayCallback.Result.CANCEL, "用户取消操作！");
        try {
            Robolectric.buildActivity(CounterActivity.class, payLink(screen, web)).setup();
        } finally {
            CounterActivity.answer(IPayCallback.Result.FAIL, "未支付");
        }
        // A cancelled payment sends the page to the task, /task/12.
        assertEquals(host + "/task/12", web.getLastLoadedUrl());
    }

    @Test
    public void sendDemandReopensTheTaskWhenThePaymentFails() throws Exception {
        Activity screen = open(route("/hybrid/send_demand"));
        ShadowWebView web = web(screen, R.id.lib_campus_hybrid_activity_send_demand_hybrid_view);
        invoke(web, "onSharePieceWork", "{\"taskId\":12,\"amount\":5.5}");
        Robolectric.buildActivity(CounterActivity.class, payLink(screen, web)).setup();
        assertEquals(host + "/task/12", web.getLastLoadedUrl());
    }

    @Test
    public void afterSalesDownloadsTheExternalAppWhenItIsMissing() throws Exception {
        Activity screen = open(route("/hybrid/after_sales"));
        ShadowWebView web = web(screen, R.id.lib_campus_hybrid_activity_after_sales_hybrid_view);
        assertEquals(host + "/mySales", web.getLastLoadedUrl());

        // A package-archive download from the page shows a toast and queues the file with
        // DownloadManager.
        web.getDownloadListener().onDownloadStart(host + "/witkey.apk", "", "", "application/vnd.android.package-archive", 1);
        assertTrue(ShadowToast.showedToast("正在下载钉耙"));
        // The download id is kept in preferences under Witkey_Download_Id, which is how the queued
        // request is found.
        long id = PreferencesHelper.Companion.getInstance(screen).get("Witkey_Download_Id", Long.class);
        DownloadManager downloads = (DownloadManager) screen.getSystemService(Activity.DOWNLOAD_SERVICE);
        assertEquals(host + "/witkey.apk", shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());
    }

    @Test
    public void resumeManagerSharesToastsAndHandsPickerResultsToThePage() throws Exception {
        ResumeManageHybridActivity screen = open(route("/hybrid/resume_index"));
        ShadowWebView web = web(screen, R.id.lib_campus_hybrid_activity_resume_manager_hybrid_view);
        assertEquals(host + "/resume", web.getLastLoadedUrl());

        invoke(web, "onShareResume", "{\"url\":\"/share/1\",\"title\":\"我的简历\",\"content\":\"简历内容\"}");
        // The share sheet gets the page's relative url resolved against a fixed share host, not
        // the server host.
        assertEquals("http://m.campus.example/share/1", OnekeyShare.getLastShown().getUrl());
        invoke(web, "onSetTitle", "简历");
        // onSetTitle with plain text instead of JSON shows the text as a toast on this screen.
        assertEquals("简历", ShadowToast.getTextOfLatestToast());
        // Request code 100 with a city extra hands the city to the page through onSelectCityBack.
        screen.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("city", "重庆"));
        assertEquals("javascript:window.onSelectCityBack('重庆')", web.getLastEvaluatedJavascript());
    }

    @Test
    public void resumePreviewExportsThePageAndOpensNewPages() throws Exception {
        // Storage permissions are granted before opening, so the export below runs without a
        // permission request.
        shadowOf(app()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = open(route("/hybrid/personal_info")
                .withString("title", "简历预览").withString("link", "/resume/preview"));
        ShadowWebView web = web(screen, R.id.lib_campus_hybrid_personal_info_activity_hybrid_view);
        assertEquals(host + "/resume/preview", web.getLastLoadedUrl());

        TextView right = screen.findViewById(R.id.lib_campus_hybrid_personal_info_activity_right);
        assertEquals("导出", right.getText().toString());
        right.performClick();
        // The export shows a dialog whose text confirms the image was exported.
        assertEquals("图片已导出", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.exported_text)).getText().toString());
        invoke(web, "onNewPage", "{\"title\":\"工作/实习经历\",\"link\":\"/resume/work\"}");
        StandIn.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // onNewPage starts another screen with the page's link as its link extra.
        assertEquals("/resume/work", shadowOf(app()).getNextStartedActivity().getStringExtra("link"));
    }

    @Test
    public void resumeInfoLoadsNoLinkThatLeavesTheCampusHost() throws Exception {
        // A link that does not start with a slash would continue the host name when appended, so
        // the screen loads nothing.
        Activity screen = open(route("/hybrid/personal_info").withString("link", ".other.example/x"));
        assertNull(web(screen, R.id.lib_campus_hybrid_personal_info_activity_hybrid_view).getLastLoadedUrl());
    }

    @Test
    public void reportSavesThroughThePageAndClosesOnItsBack() throws Exception {
        Activity screen = open(route("/hybrid/report_page").withString("targetType", "1")
                .withString("targetId", "2").withString("targetUserId", "3").withString("targetUserName", "张 三"));
        ShadowWebView web = web(screen, R.id.lib_campus_hybrid_activity_report_view);
        // Each extra becomes a query parameter, URL-encoded, with the space as %20.
        assertEquals(host + "/report?targetType=1&targetId=2&targetUserId=3&targetUserName=%E5%BC%A0%20%E4%B8%89",
                web.getLastLoadedUrl());

        screen.findViewById(R.id.lib_campus_hybrid_activity_report_right).performClick();
        // The right button calls onRightClick in the page, and the page's onBack call finishes the
        // screen.
        assertEquals("javascript:window.onRightClick()", web.getLastEvaluatedJavascript());
        invoke(web, "onBack", "");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void storeBackWalksTheWebHistoryBeforeLeaving() throws Exception {
        // userId 7 becomes the path /tcshop/7.
        Activity screen = open(route("/hybrid/store").withString("userId", "7").withInt("shopState", 2));
        ShadowWebView web = web(screen, R.id.lib_campus_hybrid_activity_store_view);
        assertEquals(host + "/tcshop/7", web.getLastLoadedUrl());

        // While the web view can go back, Back walks its history and the screen stays; once it
        // cannot, Back finishes the screen.
        web.setCanGoBack(true);
        screen.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        web.setCanGoBack(false);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void walletShowsProgressAndBackAsksThePageFirst() throws Exception {
        Activity screen = open(route("/hybrid/my_account"));
        ShadowWebView web = web(screen, R.id.lib_campus_hybrid_activity_my_wallet_hybrid_web_view);
        assertEquals(host + "/site-wap/my/home.htm", web.getLastLoadedUrl());
        // The wallet's user agent ends with the zbj suffix.
        assertTrue(((HybridWebView) screen.findViewById(R.id.lib_campus_hybrid_activity_my_wallet_hybrid_web_view))
                .getSettings().getUserAgentString().endsWith(" zbj"));

        ProgressBar progress = screen.findViewById(R.id.lib_campus_hybrid_activity_my_wallet_progress);
        // Progress values reach the bar as given; at 100 the bar is hidden.
        web.getWebChromeClient().onProgressChanged(null, 40);
        assertEquals(40, progress.getProgress());
        web.getWebChromeClient().onProgressChanged(null, 100);
        assertEquals(View.INVISIBLE, progress.getVisibility());

        // Back first asks the page through onLeftClick: an answer of true keeps the screen, an
        // answer of null lets it finish.
        screen.onBackPressed();
        assertEquals("javascript:window.onLeftClick()", web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aboutUsDialsTheNumberThePageGives() throws Exception {
        // TYPE 1 opens the contact page with its own toolbar title.
        Activity screen = open(route("/hybrid/about_us").withInt("TYPE", 1));
        ShadowWebView web = web(screen, R.id.lib_campus_hybrid_activity_about_us_hybrid_view);
        assertEquals(host + "/setting/contact", web.getLastLoadedUrl());
        assertEquals("联系我们", ((ToolbarView) screen.findViewById(R.id.lib_campus_hybrid_activity_about_us_toolbar)).getTitle());

        // The page's number opens the dialer through ACTION_DIAL with a tel URI; nothing is
        // called.
        invoke(web, "onContactMe", "{\"telephone\":\"10086\"}");
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void protocolOpensWithoutASession() throws Exception {
        // With no session the protocol page still loads, and no cookie is set for it.
        User.getInstance().setSessionId(null);
        Activity screen = open(route("/hybrid/register_protocol"));
        ShadowWebView web = web(screen, R.id.lib_campus_hybrid_activity_protocol_hybrid_view);
        assertEquals(host + "/agreement", web.getLastLoadedUrl());
        assertNull(CookieManager.getInstance().getCookie(host + "/agreement"));
    }

    @Test
    public void commonPageLoadsTheGivenUrlAndHidesAnEmptyTitle() throws Exception {
        // The URL extra is loaded as given; with no title the toolbar is hidden.
        Activity screen = open(route("/framework/common_hybrid").withString("URL", host + "/banner/1"));
        assertEquals(host + "/banner/1", web(screen, R.id.lib_campus_hybrid_activity_common_hybrid_web_view).getLastLoadedUrl());
        assertEquals(View.GONE, screen.findViewById(R.id.lib_campus_hybrid_activity_common_hybrid_tool_bar).getVisibility());
    }
}
