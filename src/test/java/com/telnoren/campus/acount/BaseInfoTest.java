/*
 * Drives the base-info screen and its city, school, profession and skill pickers under
 * Robolectric, against the server that the StandIn rule records. Each test opens a screen by its
 * ARouter route through the AccountScreensTest helpers. It reaches a picker with pick, which
 * clicks a field and starts the activity the caller asked for a result from. It then drives the
 * picker's list and returns the picker's result to the caller with back. pick and back must run in
 * pairs: pick only peeks at the caller's for-result request, and back consumes it. Assertions read
 * the request bodies the server recorded, after StandIn.await, because the screens send them
 * asynchronously.
 */
package com.telnoren.campus.acount;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.telnoren.campus.acount.activity.base_info.BaseInfoActivity;
import com.telnoren.campus.acount.activity.base_info.ProfessionActivity;
import com.telnoren.campus.acount.activity.base_info.SelectCityActivity;
import com.telnoren.campus.acount.activity.base_info.SelectSchoolActivity;
import com.telnoren.campus.acount.activity.skill.SkillActivity;
import com.telnoren.campus.acount.activity.skill.SkillSelectActivity;
import com.telnoren.campus.acount.bean.CityInfo;
import com.telnoren.campus.community.zcUserBaseInfo.ZcUserBaseInfoGet;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.test.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.telnoren.campus.acount.AccountScreensTest.open;
import static com.telnoren.campus.acount.AccountScreensTest.routed;
import static com.telnoren.campus.acount.AccountScreensTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base info and its pickers, each opened by its route. */
@RunWith(RobolectricTestRunner.class)
public class BaseInfoTest {
    /**
     * The rule's server records every request the screens send; sent, the count checks and
     * server.last all read from that record.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /** The body of the base info write with this method, once it is sent. */
    private String sent(String method) throws Exception {
        // The write goes out off the test thread, so this waits for a matching request before
        // reading the record.
        StandIn.await(() -> standIn.server.requests().stream().anyMatch(r -> r.method.equals(method) && r.path.equals("/community/zcUserBaseInfo")));
        // The filter is repeated after the wait, and the first match is returned, so after two
        // commits this still gives the first body; get cannot fail because the await just proved a
        // match exists.
        return standIn.server.requests().stream().filter(r -> r.method.equals(method) && r.path.equals("/community/zcUserBaseInfo")).findFirst().get().body;
    }

    private static BaseInfoActivity baseInfo(String flag) throws Exception {
        // The flag travels as a route extra: the tests use "register" for a first fill, which is
        // sent as a POST, and "personal" for an edit, which is sent as a PUT.
        return open(BaseInfoActivity.class, routed(() -> ARouter.getInstance().build("/account/baseInfo").withString("flag", flag).navigation()));
    }

    /** Taps the caller's field, opens the picker it starts for a result. */
    private static <T extends Activity> T pick(Activity caller, int field, Class<T> picker) throws Exception {
        ShadowActivity shadow = shadowOf(caller);
        // Drains every for-result request the caller already queued, so the peek after the click
        // can only see the one this click started; otherwise a leftover request could open the
        // wrong picker.
        while (shadow.getNextStartedActivityForResult() != null) {
            // what the caller started before
        }
        caller.findViewById(field).performClick();
        // Peeks rather than takes, leaving the request queued for back to consume and pair with
        // the picker's result.
        StandIn.await(() -> shadow.peekNextStartedActivityForResult() != null);
        return open(picker, shadow.peekNextStartedActivityForResult().intent);
    }

    /** Hands the picker's result back to the caller. */
    private static void back(Activity caller, Activity picker) {
        // The picker must have finished after setting its result; only then are its result code
        // and intent final.
        assertTrue(picker.isFinishing());
        // Consumes the request pick left queued, so the result is delivered against the same
        // intent the caller started the picker with.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void tapRow(RecyclerView list, int row, int id) throws Exception {
        // Waits until the adapter holds more than row items, because the rows load asynchronously.
        StandIn.await(() -> list.getAdapter().getItemCount() > row);
        // A RecyclerView that has not been laid out has no view holders, so it gets a fixed
        // 480x800 layout before the row is looked up; the click goes to the child id inside the
        // row, not to the row.
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
    }

    /** Once the list starts with the given row, taps row n. */
    private static void tapRow(ListView list, String first, int n) throws Exception {
        // Checking item 0 as well as the count tells the province list apart from the city list
        // that replaces it in the same ListView, since the count alone could be met by the old
        // rows.
        StandIn.await(() -> list.getAdapter().getCount() > n && first.equals(list.getAdapter().getItem(0)));
        list.performItemClick(null, n, n);
    }

    private static SelectCityActivity chooseCity(SelectCityActivity picker) throws Exception {
        // Two steps, province then city: row 1 of the list that starts with 北京, then row 0 of the
        // list that starts with 重庆市, whose region id the other tests expect to be 500100.
        ListView list = picker.findViewById(R.id.account_city_list);
        tapRow(list, "北京", 1);
        tapRow(list, "重庆市", 0);
        return picker;
    }

    @Test
    public void firstFillAfterRegisterPostsAllFields() throws Exception {
        BaseInfoActivity screen = baseInfo("register");
        type(screen, R.id.base_info_name, "王小明");
        // The city picker's result comes back before the school field is tapped, because pick
        // drains the queue and back needs its own request.
        back(screen, chooseCity(pick(screen, R.id.activity_base_info_city, SelectCityActivity.class)));
        SelectSchoolActivity school = pick(screen, R.id.activity_base_info_school, SelectSchoolActivity.class);
        // Search mode must be switched on before typing; the school list is then filled from the
        // typed text, and row 1 of the results is chosen.
        school.findViewById(R.id.account_school_search).performClick();
        type(school, R.id.account_school_et, "重庆");
        tapRow((RecyclerView) school.findViewById(R.id.account_school_recycler), 1, R.id.item_school_tv);
        back(screen, school);
        ProfessionActivity profession = pick(screen, R.id.activity_base_info_profession, ProfessionActivity.class);
        ExpandableListView groups = profession.findViewById(R.id.account_profession_listView);
        // Waits for the profession groups to load before switching to search, so the search runs
        // over the loaded data.
        StandIn.await(() -> groups.getExpandableListAdapter().getGroupCount() > 0);
        profession.findViewById(R.id.account_profession_search_tv).performClick();
        type(profession, R.id.account_profession_et, "软件");
        RecyclerView majors = profession.findViewById(R.id.account_profession_recycler);
        tapRow(majors, 0, R.id.item_school_tv);
        // The row after the first match holds the fixed text asserted here, checked while the
        // picker is still open.
        assertEquals("其他", ((TextView) majors.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        back(screen, profession);
        // The enter-time field opens a dialog, and its finish button is tapped without moving the
        // wheel, which yields the enterDate 2015-09-01 checked below.
        screen.findViewById(R.id.activity_base_info_enterTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.tv_finish).performClick();
        screen.findViewById(R.id.activity_base_info_commit).performClick();
        String sent = sent("POST");
        // Each field is matched as a JSON substring, so field order and extra fields do not
        // matter; the whole body is the failure message.
        for (String field : new String[]{"\"userName\":\"王小明\"", "\"cityId\":500100", "\"cityName\":\"重庆市\"", "\"provinceId\":50",
                "\"provinceName\":\"重庆\"", "\"schoolId\":10617", "\"schoolName\":\"重庆邮电大学\"", "\"majorId\":80902",
                "\"majorName\":\"软件工程\"", "\"enterDate\":\"2015-09-01\""}) {
            assertTrue(sent, sent.contains(field));
        }

        // the save's user-info reload clears the picks; the page stays, and a second commit sends the saved city and school
        StandIn.settle();
        // A second commit after the reload has settled must still be sent as a POST, not refused
        // for the cleared picks.
        screen.findViewById(R.id.activity_base_info_commit).performClick();
        // The test passes only once the server has recorded two POSTs to the base-info path.
        StandIn.await(() -> standIn.server.requests().stream()
                .filter(r -> r.method.equals("POST") && r.path.equals("/community/zcUserBaseInfo")).count() == 2);
    }

    @Test
    public void editingBaseInfoPutsTheChange() throws Exception {
        // Reads the same JSON file the server answers GET with, from the directory named by the
        // standin.data property or the default relative path, so the pre-filled profile matches
        // the server's data.
        String json = new String(Files.readAllBytes(new File(System.getProperty("standin.data", "../stubs/server/data"),
                "community/zcUserBaseInfo.GET.json").toPath()), "UTF-8");
        // Installing the parsed profile as the signed-in user before the screen opens makes the
        // "personal" screen start with those fields, such as the school shown below.
        User.getInstance().setUserInfo(User.nodeScheme2POJO(JSON.parseObject(json, ZcUserBaseInfoGet.class).data));
        BaseInfoActivity screen = baseInfo("personal");
        assertEquals("重庆大学", ((TextView) screen.findViewById(R.id.activity_base_info_school)).getText().toString());

        type(screen, R.id.base_info_name, "李小明");
        screen.findViewById(R.id.activity_base_info_commit).performClick();
        String sent = sent("PUT");
        // The PUT keeps the unchanged school id and the pid of the loaded record next to the
        // edited name.
        assertTrue(sent, sent.contains("\"userName\":\"李小明\"") && sent.contains("\"schoolId\":10611") && sent.contains("\"pid\":1"));
    }

    @Test
    public void emptyFieldIsRefused() throws Exception {
        BaseInfoActivity screen = baseInfo("register");
        // Only the name is filled in; city, school, profession and enter time stay empty.
        type(screen, R.id.base_info_name, "王小明");
        screen.findViewById(R.id.activity_base_info_commit).performClick();

        assertEquals("请填入必填信息", ShadowToast.getTextOfLatestToast());
        // No POST to any path may have been sent, not just none to the base-info path.
        assertTrue(standIn.server.requests().stream().noneMatch(r -> r.method.equals("POST")));
    }

    @Test
    public void cityPickerGivesTheResumePagesTheName() throws Exception {
        // With the resumeMangerHybrid flag the picker returns the city name as a String extra.
        SelectCityActivity picker = chooseCity(open(SelectCityActivity.class, routed(() ->
                ARouter.getInstance().build("/account/selectCity").withString("flag", "resumeMangerHybrid").navigation())));
        assertEquals("重庆市", shadowOf(picker).getResultIntent().getStringExtra("city"));

        // Without a flag, the same choice comes back as a serializable CityInfo that carries the
        // region id.
        picker = chooseCity(open(SelectCityActivity.class, routed(() -> ARouter.getInstance().build("/account/selectCity").navigation())));
        assertEquals(500100, ((CityInfo) shadowOf(picker).getResultIntent().getSerializableExtra("city")).getRegionid());
    }

    @Test
    public void provinceTappedTwiceIsNotTakenForTheCity() throws Exception {
        SelectCityActivity picker = open(SelectCityActivity.class, routed(() -> ARouter.getInstance().build("/account/selectCity").navigation()));
        ListView list = picker.findViewById(R.id.account_city_list);
        tapRow(list, "北京", 1);
        // The repeat tap follows the first at once, without waiting for the city list, so it lands
        // on position 1 while the province rows may still be shown; the picker must not finish on
        // it.
        list.performItemClick(null, 1, 1);
        assertFalse(picker.isFinishing());

        // Once the city list has replaced the provinces, row 0 is picked, and the result is the
        // same 500100 as in a normal pick.
        tapRow(list, "重庆市", 0);
        assertEquals(500100, ((CityInfo) shadowOf(picker).getResultIntent().getSerializableExtra("city")).getRegionid());
    }

    @Test
    public void pickSkillsAndSaveThem() throws Exception {
        SkillActivity screen = open(SkillActivity.class, routed(() -> ARouter.getInstance().build("/account/skill").navigation()));
        SkillSelectActivity select = pick(screen, R.id.account_skill_names, SkillSelectActivity.class);
        RecyclerView grid = select.findViewById(R.id.account_skill_select_recycler);
        // The fourth tap goes past the limit of three selections, so it is refused with the toast
        // checked next and rows 0 to 2 stay selected.
        for (int row : new int[]{0, 1, 2, 3}) {
            tapRow(grid, row, R.id.skill_item_tv);
        }
        assertEquals("技能爱好最多选择3个~", ShadowToast.getTextOfLatestToast());
        // Tapping row 2 again deselects it, leaving rows 0 and 1, whose names come back joined as
        // 设计、开发.
        tapRow(grid, 2, R.id.skill_item_tv);
        select.findViewById(R.id.header_right).performClick();
        // The header's right button closes the picker with result code 103, which the skill screen
        // accepts as the selection.
        assertEquals(103, shadowOf(select).getResultCode());
        back(screen, select);
        assertEquals("设计、开发", ((TextView) screen.findViewById(R.id.account_skill_names)).getText().toString());

        screen.findViewById(R.id.account_skill_save).performClick();
        // Saving finishes the skill screen only after the write, so the recorded save body can be
        // read after this wait.
        StandIn.await(screen::isFinishing);
        String sent = standIn.server.last("/community/saveZcUserSkill").body;
        assertTrue(sent, sent.contains("\"category1Id\":1") && sent.contains("\"category2Name\":\"开发\""));
    }
}
