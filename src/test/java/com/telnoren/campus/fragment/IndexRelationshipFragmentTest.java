/*
 * Drives the relationship tab fragment inside a bare FragmentActivity and checks what it does
 * against the StandIn rule's server. openTab attaches the fragment and finds its RecyclerView. It
 * then reads the adapter's arrayList by reflection, so every test sees the list the fragment
 * fills. The tests then call the adapter's ClickHandler directly, or create and bind header and
 * footer holders by hand. They check recorded requests, each row's applyState, toasts and the next
 * started activity.
 */
package com.telnoren.campus.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telnoren.campus.R;
import com.telnoren.campus.contacts.listZcStrangerRandom.StrangerRandom;
import com.telnoren.campus.fragment.adapter.RecommendFriendAdapter;
import com.telnoren.campus.relationship.activity.SameCityActivity;
import com.telnoren.campus.relationship.event.ApplyEvent;
import com.telnoren.campus.test.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The relationship tab in a plain activity. The activity is not made visible: the recommended rows
 * are data-bound and DataBinderMapper is not in the build yet, so no row is laid out; a row's "add"
 * is the binding's call, presenter.onAddFriend(bean).
 */
@RunWith(RobolectricTestRunner.class)
public class IndexRelationshipFragmentTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Kept so closeTab can tear down the same activity that openTab created.
     */
    private ActivityController<FragmentActivity> host;
    private RecyclerView list;
    private RecommendFriendAdapter adapter;
    /**
     * Field.get hands back the list object held in arrayList, so rows follows the fragment's later
     * changes only while the adapter keeps that same object.
     */
    private List<StrangerRandom> rows;

    @Before
    @SuppressWarnings("unchecked")
    public void openTab() throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).create().start().resume();
        FragmentActivity activity = host.get();
        // commitNow runs the transaction before returning, so the fragment's view is in place for
        // the findViewById that follows; a plain commit would leave it null here.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IndexRelationshipFragment()).commitNow();
        list = activity.findViewById(R.id.fragment_index_relationship_recycler_view);
        adapter = (RecommendFriendAdapter) list.getAdapter();
        // setAccessible lets the read go through whatever the field's access modifier is.
        Field field = RecommendFriendAdapter.class.getDeclaredField("arrayList");
        field.setAccessible(true);
        rows = (List<StrangerRandom>) field.get(adapter);
        // Five rows must be present before any test runs, because the first test reads
        // rows.get(4).
        StandIn.await(() -> rows.size() == 5);
    }

    @After
    public void closeTab() {
        // Reverses the create, start and resume chain of openTab.
        host.pause().stop().destroy();
    }

    @Test
    public void recommendedFriendsLoadAndAFriendRequestIsSent() throws Exception {
        // Joining the three ids into one string makes a failure show all of them at once: -100 at
        // index 0, 201 at index 1 and -200 at index 4.
        assertEquals("-100 201 -200", rows.get(0).userId + " " + rows.get(1).userId + " " + rows.get(4).userId);
        StrangerRandom stranger = rows.get(1);
        // ClickHandler is an inner class, so it is created on the adapter instance.
        adapter.new ClickHandler().onAddFriend(stranger);
        StandIn.await(() -> stranger.applyState != null);

        // 201 is the userId of rows.get(1), the stranger just tapped.
        assertTrue(standIn.server.last("/contacts/saveZcFriendRequest").body.contains("\"friendId\":201"));
        // An applied row forwards no second request.
        standIn.server.clearRequests();
        adapter.new ClickHandler().onAddFriend(stranger);
        // last(...) gives null once clearRequests has emptied the record and nothing new was sent.
        assertEquals(null, standIn.server.last("/contacts/saveZcFriendRequest"));
    }

    @Test
    public void refusedRequestLeavesTheRowAndSaysSo() throws Exception {
        // The refusal comes with HTTP 200 and success false in the body, so the fragment must
        // judge by the body, not the status.
        standIn.server.respond("POST", "/contacts/saveZcFriendRequest", 200, null, "{\"success\":false}", 1);
        StrangerRandom stranger = rows.get(2);
        adapter.new ClickHandler().onAddFriend(stranger);
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("发送好友请求失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        // applyState stays null, so the row still takes a later tap.
        assertEquals(null, stranger.applyState);
    }

    @Test
    public void footerAndApplyEventLoadANewBatchAndHeaderOpensSameCity() throws Exception {
        // The tests use view type 1 for the footer and type 0 for the header; the footer is bound
        // at position 4.
        RecyclerView.ViewHolder footer = adapter.createViewHolder(list, 1);
        adapter.bindViewHolder(footer, 4);
        View indicator = footer.itemView.findViewById(R.id.layout_fragment_index_relationship_footer_indicator);
        // Clearing here means the later last(...) can only see the load that the footer click
        // sends, not the one from openTab.
        standIn.server.clearRequests();
        footer.itemView.performClick();
        // The indicator's animation starts right away on the click, and the next wait needs both
        // the new request and the animation cleared.
        assertNotNull(indicator.getAnimation());
        StandIn.await(() -> standIn.server.last("/contacts/listZcStrangerRandom") != null && indicator.getAnimation() == null);
        standIn.server.clearRequests();
        // The ApplyEvent goes through the default EventBus, and the fragment answers it with
        // another listZcStrangerRandom request.
        EventBus.getDefault().post(new ApplyEvent());
        StandIn.await(() -> standIn.server.last("/contacts/listZcStrangerRandom") != null);

        RecyclerView.ViewHolder header = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(header, 0);
        header.itemView.findViewById(R.id.fragment_index_relationship_city_wide_button).performClick();
        // peekNextStartedActivity waits without consuming, so getNextStartedActivity below still
        // returns that intent.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(SameCityActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
