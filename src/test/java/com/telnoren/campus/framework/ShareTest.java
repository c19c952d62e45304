/*
 * Checks the two share entry points against the recorded one-key share panel and the rule's
 * server. Sharing a dynamic posts the signed-in user's id to the daily share score endpoint and
 * shares a detail link built from the trend id and detail type. Sharing the download link sets the
 * app's site and title and posts no score request.
 */
package com.telnoren.campus.framework;

import android.app.Activity;

import com.telnoren.campus.framework.bean.UserInfoBean;
import com.telnoren.campus.framework.share.Share;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.test.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;

/** Sharing through ShareSDK's one-key panel. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void sharingADynamicEarnsTheDailyShareScore() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setUserId("7");
        // The user id set here is what the score request must carry, so the query reads userId=7.
        User.getInstance().setUserInfo(user);

        // Trend id 42 and detail type 1 become trendId=42 and detailType=1 in the shared link, and
        // the text becomes the share text.
        Share.doShare4Dynamic(activity, "今天的动态", "", 42, 1);

        // The score request is sent asynchronously, so wait for the server to record it before
        // reading its query.
        StandIn.await(() -> standIn.server.last("/score/addDailyShareScore") != null);
        assertEquals("userId=7", standIn.server.last("/score/addDailyShareScore").query);
        OnekeyShare share = OnekeyShare.getLastShown();
        assertEquals("http://m.campus-app.example/shareActivityDetail?trendId=42&detailType=1", share.getUrl());
        assertEquals("今天的动态", share.getParams().getText());
    }

    @Test
    public void theDownloadLinkIsSharedUnderTheAppName() throws Exception {
        Share.doShareDownload(activity);

        // The panel's params are filled in asynchronously, so wait for them before reading the
        // url, site and title.
        StandIn.await(() -> OnekeyShare.getLastShown().getParams() != null);
        OnekeyShare share = OnekeyShare.getLastShown();
        assertEquals("http://m.campus-app.example/setting/downloadGuide", share.getUrl());
        assertEquals("校园", share.getSite());
        assertEquals("[橙子校园]校园APP", share.getTitle());
        // No score request on record shows that sharing the download link earns no daily score.
        assertEquals(null, standIn.server.last("/score/addDailyShareScore"));
    }
}
