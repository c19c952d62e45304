package com.telnoren.campus.member_center;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.member_center.activity.DynamicListActivity;
import com.telnoren.campus.test.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My dynamics, opened by their route as the mine tab does: pages, like and comment. */
@RunWith(RobolectricTestRunner.class)
public class DynamicListTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final Application app = RuntimeEnvironment.getApplication();
    private RecyclerView list;

    /** Row position's view, after the list has bound and laid out what changed, all rows in sight. */
    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /** My dynamics as the mine tab opens them. */
    private Activity open() throws Exception {
        ARouter.getInstance().build("/mine/dynamic_list").withString("TITLE", "我的动态").withString("USER_ID", "").navigation();
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(DynamicListActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.lib_campus_member_center_recycler_view);
        return screen;
    }

    @Test
    public void listsPagesLikesAndComments() throws Exception {
        Activity screen = open();
        StandIn.await(() -> list.getAdapter().getItemCount() == 4);
        ArrayList<View> title = new ArrayList<>();
        row(1).findViewsWithText(title, "校园活动海报", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        assertEquals("3", text(0, R.id.ugc_praise_view));
        assertEquals("点击加载更多", text(3, R.id.lib_campus_framework_layout_footer_view_text));

        row(3).performClick();
        StandIn.await(() -> list.getAdapter().getItemCount() == 5);
        assertTrue(standIn.server.last("/community/listZcSelfTrendAction").query.contains("pageNo=2"));
        row(4).performClick();
        StandIn.await(() -> "无更多数据".equals(text(4, R.id.lib_campus_framework_layout_footer_view_text)));

        row(0).findViewById(R.id.ugc_praise_view).performClick();
        StandIn.await(() -> "4".equals(text(0, R.id.ugc_praise_view)));
        assertEquals("{\"trendId\":11}", standIn.server.last("/community/zcTrendNoteThumb").body);

        row(0).findViewById(R.id.ugc_comment).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        Activity panel = Robolectric.buildActivity(CommentPanelActivity.class, next).setup().get();
        ((EditText) panel.findViewById(R.id.campus_dynamic_comment_submit_edit)).setText("好看");
        panel.findViewById(R.id.campus_dynamic_comment_submit).performClick();
        StandIn.await(panel::isFinishing);
        assertEquals("3", text(0, R.id.ugc_comment));
        assertTrue(standIn.server.last("/community/zcTrendNoteComment").body.contains("\"trendId\":11"));
    }

    @Test
    public void aFailedLoadShowsTheEmptyViewThatRetries() throws Exception {
        standIn.server.respond("GET", "/community/listZcSelfTrendAction", 500, null, "{\"code\":500,\"msg\":\"busy\"}", 1);
        View empty = open().findViewById(R.id.lib_campus_member_center_empty_view);
        StandIn.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        empty.performClick();
        StandIn.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
