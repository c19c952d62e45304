package com.telnoren.campus.publish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnoren.campus.community.listZcTrendUserService.ServiceDataUser;
import com.telnoren.campus.publish.activity.ServerSelectorActivity;
import com.telnoren.campus.test.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a dynamic, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    @Rule
    public StandIn standIn = new StandIn();

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Activity selector(List<ServiceDataUser> chosen) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ServerSelectorActivity.open(caller, chosen::add);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(ServerSelectorActivity.class, intent).setup().get();
    }

    @Test
    public void picksAService() throws Exception {
        List<ServiceDataUser> chosen = new ArrayList<>();
        Activity screen = selector(chosen);
        ListView list = screen.findViewById(R.id.campus_publish_server_selector_listview);
        StandIn.await(() -> list.getChildCount() == 2);
        assertEquals("25.00/张", text(list.getChildAt(0), R.id.campus_publish_server_selector_listview_item_money));
        assertEquals("80.50", text(list.getChildAt(1), R.id.campus_publish_server_selector_listview_item_money));
        assertTrue(standIn.server.last("/community/listZcTrendUserService").query.contains("pageSize=10"));

        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(32, (int) chosen.get(0).serviceId);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noServiceShowsTheEmptyView() throws Exception {
        standIn.server.respond("GET", "/community/listZcTrendUserService", 200, null, "{\"data\":[]}", 1);
        Activity screen = selector(new ArrayList<>());
        View empty = screen.findViewById(R.id.campus_publish_server_selector_empty);
        StandIn.await(() -> empty.getVisibility() == View.VISIBLE);
    }
}
