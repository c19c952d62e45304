/*
 * Drives the dynamic feed's MainActivity against the StandIn server: a banner over three lists
 * (hot, same city and same school) that share trend items, paging, likes, comments, the report
 * sheet, the web pages and the banner's timer. open points the secure host at the server, builds
 * the screen and waits until all three lists hold ten rows, which most tests need before they
 * start. tap scrolls the hot list to a row, looks up a part of that row by a resource name built
 * from P, and clicks it. started then takes the next intent the application was asked to start,
 * which screen builds into an activity. Because the lists share items, a change made in the hot
 * list is checked through the city list as well.
 */
package com.telnoren.campus.campus_dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.hydra.hybrid_web.HybridWebView;
import com.telnoren.campus.campus_dynamic.activity.CommentPanelActivity;
import com.telnoren.campus.campus_dynamic.activity.PopupActivity;
import com.telnoren.campus.community.listZcHotTrend.HotTrendData;
import com.telnoren.campus.framework.HybridHostsKt;
import com.telnoren.campus.test.StandIn;
import com.tencent.smtt.sdk.WebView;
import com.telnoren.standin.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed tab in the area's own host screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeedTest {
    /**
     * Prefix of the row's view id names; tap appends a part such as favour_img and resolves the
     * full name to an id at run time.
     */
    private static final String P = "campus_dynamic_dynamic_listview_item_";
    private static final int HOT = R.id.campus_dynamic_main_container_item_dynamic_listview;
    private static final int CITY = R.id.campus_dynamic_main_container_item_dynamic_listview_city;
    private static final int SCHOOL = R.id.campus_dynamic_main_container_item_dynamic_listview_school;
    @Rule
    public StandIn standIn = new StandIn();
    private Activity feed;

    /**
     * Also used by tests that first override an answer, since the host must be set before the
     * screen loads anything.
     */
    private void open() throws Exception {
        HybridHostsKt.setCampusAppSecureHost(standIn.server.url());
        feed = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ten rows in each list is the first page of the default answer; waiting for all three
        // keeps later taps from racing the loads.
        StandIn.await(() -> list(SCHOOL).getCount() == 10 && list(CITY).getCount() == 10 && list(HOT).getCount() == 10);
    }

    private ListView list(int id) {
        return feed.findViewById(id);
    }

    private HotTrendData item(int list, int position) {
        return (HotTrendData) list(list).getAdapter().getItem(position);
    }

    /** Taps the view named part in the hot list's row at position. */
    private View tap(int position, String part) {
        ListView hot = list(HOT);
        // Scrolls so the row has a view, then idles the looper so layout runs before children are
        // read.
        hot.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // A ListView only has children for the visible rows, so the child index is the position
        // minus the first visible position.
        View view = hot.getChildAt(position - hot.getFirstVisiblePosition())
                .findViewById(feed.getResources().getIdentifier(P + part, "id", feed.getPackageName()));
        view.performClick();
        return view;
    }

    private static Intent started() throws Exception {
        // Waits because the start may be posted; taking the intent consumes it, so the next call
        // sees the following start.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private StandInServer.Recorded sent(String path) throws Exception {
        // Returns the latest request to the path once at least one has been recorded.
        StandIn.await(() -> standIn.server.last(path) != null);
        return standIn.server.last(path);
    }

    @SuppressWarnings("unchecked")
    private static Activity screen(Intent intent) throws Exception {
        // Builds the activity the intent names, with that intent, running create, start and
        // resume.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    private static ShadowWebView web(Activity screen, int id) {
        // The assertions read the shadow of the web view held inside the HybridWebView.
        return shadowOf(((HybridWebView) screen.findViewById(id)).getView());
    }

    @Test
    public void feedShowsTheBannerAndHotListThenSameCityAndSameSchool() throws Exception {
        open();
        ViewPager banner = feed.findViewById(R.id.campus_dynamic_main_container_item_banner);
        // The banner's parent is what becomes visible or hidden, so visibility is checked on the
        // parent.
        assertEquals(View.VISIBLE, ((View) banner.getParent()).getVisibility());
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("小林", item(HOT, 0).noteActionData.userName);

        feed.findViewById(R.id.campus_dynamic_main_same_city).performClick();
        // The same-city tab moves the pager to page 1 and disables its own button while selected.
        assertEquals(1, ((ViewPager) feed.findViewById(R.id.campus_dynamic_main_viewpager)).getCurrentItem());
        assertFalse(feed.findViewById(R.id.campus_dynamic_main_same_city).isEnabled());
        // City row 1 is a trade item, read through tradeActionData.
        assertEquals(201, (int) item(CITY, 1).tradeActionData.trendId);
        feed.findViewById(R.id.campus_dynamic_main_same_school).performClick();
        assertEquals(2, ((ViewPager) feed.findViewById(R.id.campus_dynamic_main_viewpager)).getCurrentItem());
        // School row 4 has listFlag 3, the kind of row that carries friendActionData in other
        // tests.
        assertEquals(3, (int) item(SCHOOL, 4).listFlag);

        banner.getChildAt(0).performClick();
        // A banner page opens a screen whose URL extra points at the activity site.
        assertTrue(started().getStringExtra("URL").startsWith("https://m.campus-app.example/activity/"));
    }

    @Test
    public void anEmptyFeedShowsTheBlankViewsAndNoBanner() throws Exception {
        // Three empty answers, one for each list's first load, plus one empty banner answer.
        standIn.server.respond("GET", "/community/listZcHotTrend", 200, null, "{\"data\":[]}", 3);
        standIn.server.respond("GET", "/community/listZcBanner", 200, null, "{\"data\":[]}", 1);
        HybridHostsKt.setCampusAppSecureHost(standIn.server.url());
        feed = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.await(() -> feed.findViewById(R.id.campus_dynamic_main_container_item_dynamic_school_blank).getVisibility() == View.VISIBLE
                && feed.findViewById(R.id.campus_dynamic_main_container_item_dynamic_blank).getVisibility() == View.VISIBLE);
        // With no banner entries, the banner's parent is GONE rather than an empty pager being
        // shown.
        assertEquals(View.GONE, ((View) feed.findViewById(R.id.campus_dynamic_main_container_item_banner).getParent()).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilOneIsEmpty() throws Exception {
        open();
        // Reaching the last of ten rows loads page 2, which adds three rows for thirteen in all.
        list(HOT).setSelection(9);
        StandIn.await(() -> list(HOT).getCount() == 13);
        assertEquals("pageNo=2&pageSize=10&trendType=1", standIn.server.last("/community/listZcHotTrend").query);

        list(HOT).setSelection(12);
        // The end of thirteen rows asks for page 3.
        StandIn.await(() -> standIn.server.last("/community/listZcHotTrend").query.startsWith("pageNo=3"));
        list(HOT).setSelection(0);
        // Scrolling away and back to the end after page 3 came back empty must not grow the list
        // or ask for a page past 3.
        list(HOT).setSelection(12);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, list(HOT).getCount());
        assertTrue(standIn.server.last("/community/listZcHotTrend").query.startsWith("pageNo=3"));
    }

    @Test
    public void likeThenUnlikeANoteInEveryListShowingIt() throws Exception {
        open();
        tap(0, "favour_img");
        // The like is a POST whose body holds only the trend id.
        assertEquals("{\"trendId\":100}", sent("/community/zcTrendNoteThumb").body);
        StandIn.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The city list shows the same note item, so the liked state appears there too.
        assertEquals(1, (int) item(CITY, 0).noteActionData.thumbState);
        // The count view is also clickable: tapping it on a liked note sends the unlike checked
        // next.
        assertEquals("1", ((TextView) tap(0, "favour_count")).getText().toString());

        StandIn.await(() -> "DELETE".equals(standIn.server.last("/community/zcTrendNoteThumb").method));
        // The unlike is a DELETE, which carries the trend id in the query instead of a body.
        assertEquals("trendId=100", standIn.server.last("/community/zcTrendNoteThumb").query);
        StandIn.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, (int) item(HOT, 0).noteActionData.thumbCount);
    }

    @Test
    public void aRefusedLikeChangesNothing() throws Exception {
        open();
        // One 500 answer for the like; the toast joins a fixed prefix with the server's message.
        standIn.server.respond("POST", "/community/zcTrendNoteThumb", 500, null, "{\"code\":500,\"msg\":\"稍后再试\"}", 1);
        tap(0, "favour_img");
        StandIn.await(() -> "点赞失败: 稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays at zero, so the list is only changed after a successful answer.
        assertEquals(0, (int) item(HOT, 0).noteActionData.thumbCount);
    }

    private CommentPanelActivity comment(int position, String text) throws Exception {
        // Taps the row's comment image, builds the panel from the started intent, types the text
        // and submits it.
        tap(position, "comment_img");
        CommentPanelActivity panel = Robolectric.buildActivity(CommentPanelActivity.class, started()).setup().get();
        ((EditText) panel.findViewById(R.id.campus_dynamic_comment_submit_edit)).setText(text);
        panel.findViewById(R.id.campus_dynamic_comment_submit).performClick();
        return panel;
    }

    @Test
    public void commentOnANoteAndOnATrade() throws Exception {
        open();
        CommentPanelActivity panel = comment(0, " 写得好 ");
        // A note comment is sent with its surrounding spaces kept.
        assertEquals("{\"commentText\":\" 写得好 \",\"trendId\":100}", sent("/community/zcTrendNoteComment").body);
        StandIn.await(panel::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The count rises in the city list's copy of the note, since the lists share the item.
        assertEquals(1, (int) item(CITY, 0).noteActionData.commentCount);

        panel = comment(1, " 加油 ");
        // A trade comment, on row 1, is sent trimmed.
        assertEquals("{\"commentText\":\"加油\",\"trendId\":101}", sent("/community/zcTrendTradeComment").body);
        StandIn.await(panel::isFinishing);
        assertEquals(1, (int) item(HOT, 1).tradeActionData.commentCount);
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        open();
        // Text made only of spaces is refused before any request, and the panel stays open.
        CommentPanelActivity panel = comment(0, "   ");
        assertEquals("请输入内容!", ShadowToast.getTextOfLatestToast());
        assertNull(standIn.server.last("/community/zcTrendNoteComment"));
        assertFalse(panel.isFinishing());
    }

    @Test
    public void aFailedCommentKeepsThePanelOpen() throws Exception {
        open();
        // One 500 answer; the panel shows the server's message and stays open.
        standIn.server.respond("POST", "/community/zcTrendNoteComment", 500, null, "{\"code\":500,\"msg\":\"评论太频繁\"}", 1);
        CommentPanelActivity panel = comment(0, "好");
        StandIn.await(() -> "评论太频繁".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(panel.isFinishing());
        assertEquals(0, (int) item(HOT, 0).noteActionData.commentCount);
    }

    @Test
    public void reportFromTheSheet() throws Exception {
        open();
        tap(0, "more");
        Intent open = started();
        // The sheet is opened with the row's user name as an extra.
        assertEquals("小林", open.getStringExtra("userName"));
        PopupActivity sheet = Robolectric.buildActivity(PopupActivity.class, open).setup().get();
        sheet.findViewById(R.id.campus_dynamic_popup_inform).performClick();

        Intent report = started();
        assertEquals("com.telnoren.campus.hybrid.activity.ReportActivity", report.getComponent().getClassName());
        // The report screen gets the target and user ids as strings.
        assertEquals("100", report.getStringExtra("targetId"));
        assertEquals("1000", report.getStringExtra("targetUserId"));
        // The sheet finishes only after a delay, so the main looper clock is moved on one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void openTheDetailFriendReportAndNewsPages() throws Exception {
        open();
        String host = standIn.server.url();
        tap(0, "content");
        Activity detail = screen(started());
        ShadowWebView web = web(detail, R.id.lib_campus_dynamic_detail_view);
        // The detail page URL is built from the row's trend id and a detail type of 1.
        assertEquals(host + "/activityDetail?trendId=100&detailType=1", web.getLastLoadedUrl());
        assertEquals("动态详情", ((TextView) detail.findViewById(R.id.dynamic_detail_title)).getText().toString());
        detail.findViewById(R.id.dynamic_detail_menu).performClick();
        // The title menu calls into the page by evaluating onRightClick.
        assertEquals("javascript:window.onRightClick()", web.getLastEvaluatedJavascript());

        tap(4, "more_new_friend_panel");
        Activity friend = screen(started());
        // Row 4's friend panel opens the friend page for trend 104, with the title menu hidden.
        assertEquals(host + "/friend?trendId=104", web(friend, R.id.lib_campus_dynamic_friend_detail_view).getLastLoadedUrl());
        assertEquals(View.GONE, friend.findViewById(R.id.dynamic_detail_menu).getVisibility());

        ARouter.getInstance().build("/submit/inform").withInt("targetType", 1).withInt("targetId", 100)
                .withInt("targetUserId", 1000).withString("targetUserName", "小 林").navigation();
        // The user name is URL-encoded, so its space becomes %20, not a plus sign.
        assertEquals(host + "/report?targetType=1&targetId=100&targetUserId=1000&targetUserName=%E5%B0%8F%20%E6%9E%97",
                web(screen(started()), R.id.lib_campus_dynamic_inform_view).getLastLoadedUrl());
        feed.findViewById(R.id.campus_dynamic_main_news).performClick();
        Activity news = screen(started());
        // The news screen's web view is loaded with the news path on the same host.
        assertEquals(host + "/news", shadowOf(((WebView) news.findViewById(R.id.campus_dynamic_web_view)).getView()).getLastLoadedUrl());
    }

    @Test
    public void aPanelRestoredWithoutItsTrendClosesOnSubmit() throws Exception {
        // A new process after the system killed the app: open() never ran, so the static trend is unset.
        java.lang.reflect.Field trend = CommentPanelActivity.class.getDeclaredField("hotTrendData");
        // hotTrendData is static, so it is cleared with a null target object.
        trend.setAccessible(true);
        trend.set(null, null);
        // Built without an intent, the panel has no trend to comment on; submitting must finish it
        // rather than send anything.
        CommentPanelActivity panel = Robolectric.buildActivity(CommentPanelActivity.class).setup().get();
        ((EditText) panel.findViewById(R.id.campus_dynamic_comment_submit_edit)).setText("好");
        panel.findViewById(R.id.campus_dynamic_comment_submit).performClick();
        assertTrue(panel.isFinishing());
    }

    @Test
    public void aFriendRowWithoutFriendsShowsNoneAndOpensItsOwnUser() throws Exception {
        // Two friend rows, one with a friend list and one without, answered for each of the three
        // list loads.
        standIn.server.respond("GET", "/community/listZcHotTrend", 200, null, "{\"data\":["
                + "{\"listFlag\":3,\"friendActionData\":{\"userId\":1004,\"userName\":\"木木\",\"trendId\":104,\"relationType\":2,"
                + "\"friendList\":[{\"userId\":1005,\"userName\":\"可乐\"}]}},"
                + "{\"listFlag\":3,\"friendActionData\":{\"userId\":1009,\"userName\":\"青青\",\"trendId\":109,\"relationType\":3}}]}", 3);
        HybridHostsKt.setCampusAppSecureHost(standIn.server.url());
        feed = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.await(() -> list(HOT).getCount() >= 2);
        ListView hot = list(HOT);
        // The row of the friend without a friend list is bound to the view the row above it had.
        View row = hot.getAdapter().getView(1, hot.getAdapter().getView(0, null, hot), hot);
        // The row without friends hides the single-friend panel, even though the reused view had
        // shown it.
        assertEquals(View.GONE, row.findViewById(R.id.campus_dynamic_dynamic_listview_item_single_new_friend_panel).getVisibility());
        row.findViewById(R.id.campus_dynamic_dynamic_listview_item_friend_img).performClick();
        // The image opens the row's own user, 1009, not the 1004 left from the reused view.
        assertEquals("1009", started().getStringExtra("userId"));
    }

    @Test
    public void theBannerStopsTurningOnceTheFeedIsClosed() throws Exception {
        HybridHostsKt.setCampusAppSecureHost(standIn.server.url());
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        feed = screen.get();
        ViewPager banner = feed.findViewById(R.id.campus_dynamic_main_container_item_banner);
        StandIn.await(() -> banner.getAdapter().getCount() == 2);
        // Settling before the listener is added keeps the first page selections out of the count.
        StandIn.settle();
        int[] turns = {0};
        banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                turns[0]++;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds give exactly one automatic page turn.
        assertEquals(1, turns[0]);

        screen.pause().stop().destroy();
        // Notifying the adapter after destroy must not start the timer again; three more seconds
        // add no turn.
        banner.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, turns[0]);
    }
}
