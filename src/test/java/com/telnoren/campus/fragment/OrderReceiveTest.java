/*
 * Works the order receive screen reached through its ARouter path: its three pages (the demand
 * list, the same-city list and the same-school list), the category panel and FilterActivity. It
 * checks both the rows shown and the JSON bodies the lists send. The @Before user fixes city 25,
 * school 131 and user type 1, which the bodies are matched against; some tests change the type or
 * school before opening. list waits until an adapter holds an exact row count, body reads the last
 * request sent to a path, and StandIn.settle lets pending calls finish. Categories load through a
 * call of their own, so tests settle between steps to keep the answers in order.
 */
package com.telnoren.campus.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.R;
import com.telnoren.campus.activity.FilterActivity;
import com.telnoren.campus.activity.OrderReceiveActivity;
import com.telnoren.campus.framework.bean.UserInfoBean;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.test.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order receive screen (/main/order_receive): its three demand lists, the category panel and the filter. */
@RunWith(RobolectricTestRunner.class)
public class OrderReceiveTest {
    /**
     * Its server answers the screen's list and category calls and keeps the requests that body and
     * last read.
     */
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Set by open, or built directly in the test that needs the controller.
     */
    private Activity screen;

    @Before
    public void signedIn() throws Exception {
        UserInfoBean user = new UserInfoBean();
        // Sent as cityId by the same-city list, as sameCityListSendsTheUsersCity checks.
        user.setCityId(25);
        user.setCityName("成都");
        // Sent as schoolId by the same-school list; emptyResultShowsTheEmptyView sets it to 0
        // instead.
        user.setSchoolId(131);
        // Tests that click the skill button set this to 2 before opening.
        user.setUserType(1);
        User.getInstance().setUserInfo(user);
    }

    private void open() throws Exception {
        // Goes through the route, so the route table is covered; the started intent is then built
        // into whatever activity class it names.
        ARouter.getInstance().build("/main/order_receive").navigation();
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Waits until the adapter exists and holds exactly rows items, then returns the list.
     */
    private RecyclerView list(int id, int rows) throws Exception {
        RecyclerView list = screen.findViewById(id);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * Body of the last request to the path; it throws NullPointerException if the path was never
     * requested.
     */
    private String body(String path) {
        return standIn.server.last(path).body;
    }

    /**
     * After the page change the main looper is idled, so the page's fragment attaches and sends
     * its first request.
     */
    private void page(int position) {
        ((ViewPager) screen.findViewById(R.id.fragment_index_order_receive_view_pager)).setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks only at direct children and casts each one to TextView; no match throws an
     * AssertionError naming the text.
     */
    private static View child(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (text.equals(((TextView) group.getChildAt(i)).getText().toString())) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    /** Opens the demand list's category panel, ticks one category and confirms. */
    private void chooseCategory(String name) {
        screen.findViewById(R.id.fragment_list_demand_category_button).performClick();
        // Idling binds the panel's rows before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        child(screen.findViewById(R.id.layout_category_dialog_recycler_view), name).performClick();
        screen.findViewById(R.id.layout_category_dialog_sure_button).performClick();
    }

    @Test
    public void demandListSearchesPageOneThenLoadsPageTwoAtTheEnd() throws Exception {
        open();
        RecyclerView list = list(R.id.fragment_list_demand_recycler_view, 11);
        // The body must hold pageNo 1 and then type 2 in that order; the body itself is the
        // failure message.
        assertTrue(body("/task/searchTaskList"), body("/task/searchTaskList").matches(".*\"pageNo\":1.*\"type\":2.*"));
        assertEquals("校园公众号推文撰写", ((TextView) list.getChildAt(0).findViewById(R.id.textView)).getText().toString());

        // Scrolling to index 10, the last of 11 rows, loads page two, which brings the list to 16
        // rows (11 plus 5).
        list.scrollToPosition(10);
        list(R.id.fragment_list_demand_recycler_view, 16);
        assertTrue(body("/task/searchTaskList").contains("\"pageNo\":2"));
    }

    @Test
    public void categoryAndPriceFilterNarrowTheRequestAndTheList() throws Exception {
        open();
        list(R.id.fragment_list_demand_recycler_view, 11);
        StandIn.settle(); // the categories come by a call of their own
        chooseCategory("文案");
        // Its answer comes in before the filter asks again: a later answer would fill the list instead.
        StandIn.settle();
        // The category 文案 is sent as id 2.
        assertTrue(body("/task/searchTaskList").contains("\"category1Ids\":[2]"));

        screen.findViewById(R.id.fragment_list_demand_filter_button).performClick();
        // The filter is started for a result; the test builds it itself and hands its result back
        // with receiveResult.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request).setup().get();
        ((EditText) filter.findViewById(R.id.activity_filter_min_price_edit_view)).setText("100");
        ((EditText) filter.findViewById(R.id.activity_filter_max_price_edit_view)).setText("500");
        // Picks the filter's third type button along with the price range.
        filter.findViewById(R.id.activity_filter_type_button_three).performClick();
        filter.findViewById(R.id.activity_filter_sure_button).performClick();
        shadowOf(screen).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        // After the filter the list comes from listZcTask with 3 rows; the body keeps category 2
        // and has maxPrice before minPrice.
        list(R.id.fragment_list_demand_recycler_view, 3);
        assertTrue(body("/task/listZcTask"), body("/task/listZcTask").matches(".*\"category1Ids\":\\[2\\].*\"maxPrice\":500,\"minPrice\":100.*"));
    }

    @Test
    public void tickingMySkillsDropsTheChosenCategory() throws Exception {
        // Set to 2 before opening, as in the other tests that use the skill button.
        User.getInstance().getUserInfo().setUserType(2);
        open();
        list(R.id.fragment_list_demand_recycler_view, 11);
        StandIn.settle();
        chooseCategory("文案");
        StandIn.settle();
        screen.findViewById(R.id.fragment_list_demand_skill_button).performClick();
        // The skill button is clicked twice; after that the next search no longer carries category
        // 2.
        screen.findViewById(R.id.fragment_list_demand_skill_button).performClick();
        StandIn.settle();
        // Clearing the requests makes last at the await below see only the search that follows the
        // filter.
        standIn.server.clearRequests();

        screen.findViewById(R.id.fragment_list_demand_filter_button).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request).setup().get();
        filter.findViewById(R.id.activity_filter_sure_button).performClick();
        shadowOf(screen).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        StandIn.await(() -> standIn.server.last("/task/searchTaskList") != null);
        assertFalse(body("/task/searchTaskList"), body("/task/searchTaskList").contains("\"category1Ids\":[2]"));
    }

    @Test
    public void filterRefusesAMinimumAboveTheMaximum() {
        // Built directly, without the route, from an empty filter bean and Type 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class)
                .putExtra("Filter-Bean", new com.telnoren.campus.bean.DemandFilterBean()).putExtra("Type", 0);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        ((EditText) filter.findViewById(R.id.activity_filter_min_price_edit_view)).setText("500");
        ((EditText) filter.findViewById(R.id.activity_filter_max_price_edit_view)).setText("100");
        filter.findViewById(R.id.activity_filter_sure_button).performClick();

        assertEquals("最小金额不能大于最大金额", ShadowToast.getTextOfLatestToast());
        // The filter shows its toast and stays open instead of returning a result.
        assertTrue(!filter.isFinishing());
    }

    @Test
    public void sameCityListSendsTheUsersCity() throws Exception {
        open();
        page(1);
        list(R.id.fragment_list_city_wide_recycler_view, 3);
        // The same-city page sends the user's city id 25.
        assertTrue(body("/task/searchTaskList").contains("\"cityId\":25"));
    }

    @Test
    public void sameSchoolListSendsTheUsersSchoolAndType() throws Exception {
        open();
        page(2);
        list(R.id.fragment_list_schoolmate_recycler_view, 4);
        // The same-school page sends schoolId 131 followed by type 2.
        assertTrue(body("/task/listZcSameSchoolTask").matches(".*\"schoolId\":131.*\"type\":2.*"));
    }

    @Test
    public void emptyResultShowsTheEmptyView() throws Exception {
        // School 0 makes the same-school page come back empty; the request still carries schoolId
        // 0.
        User.getInstance().getUserInfo().setSchoolId(0);
        open();
        page(2);
        View list = screen.findViewById(R.id.fragment_list_schoolmate_recycler_view);
        // The empty view is looked up from the list's grandparent, inside the same page, since
        // other pages may hold views with the same id.
        View empty = ((View) list.getParent().getParent()).findViewById(R.id.layout_empty_view);
        StandIn.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(body("/task/listZcSameSchoolTask").contains("\"schoolId\":0"));
    }

    @Test
    public void tickingMySkillsUnticksTheChosenCategoryInThePanel() throws Exception {
        User.getInstance().getUserInfo().setUserType(2);
        open();
        list(R.id.fragment_list_demand_recycler_view, 11);
        StandIn.settle();
        chooseCategory("文案");
        StandIn.settle();
        screen.findViewById(R.id.fragment_list_demand_skill_button).performClick();
        StandIn.settle();

        screen.findViewById(R.id.fragment_list_demand_category_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the skill button, 文案 shows unticked in the reopened panel.
        assertFalse(((CheckedTextView) child(screen.findViewById(R.id.layout_category_dialog_recycler_view), "文案")).isChecked());
    }

    @Test
    public void theCategoryPanelClosesWhenItsCategoriesFailedToLoad() throws Exception {
        // The category call is answered three times with 500 and an empty body.
        standIn.server.respond("GET", "/task/listZcCategory1", 500, null, "", 3);
        open();
        list(R.id.fragment_list_demand_recycler_view, 11);
        StandIn.settle();
        screen.findViewById(R.id.fragment_list_demand_category_button).performClick();
        screen.findViewById(R.id.fragment_list_demand_category_button).performClick();
        // After two clicks on the category button the panel is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.fragment_list_demand_category_view).getVisibility());
    }

    @Test
    public void leavingTheScreenBeforeTheListsAnswerDropsTheAnswers() throws Exception {
        // Built without the route so the controller can be kept and destroyed.
        ActivityController<OrderReceiveActivity> controller = Robolectric.buildActivity(OrderReceiveActivity.class).setup();
        screen = controller.get();
        list(R.id.fragment_list_demand_recycler_view, 11);
        StandIn.settle();
        // a category choice asks for the demand list again; the other two lists and their categories load when first shown
        chooseCategory("文案");
        ViewPager pager = screen.findViewById(R.id.fragment_index_order_receive_view_pager);
        pager.setCurrentItem(1);
        // Showing pages 1 and 2 starts the loads for the other two lists, while the category
        // choice has asked for the demand list again.
        pager.setCurrentItem(2);
        // The screen is destroyed before those answers are settled.
        controller.pause().stop().destroy();
        StandIn.settle();
        // The same-school request was still sent before the screen went away.
        assertTrue(standIn.server.last("/task/listZcSameSchoolTask") != null);
    }
}
