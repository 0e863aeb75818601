/*
 * Checks how MainActivity reacts to server data and app events, using AppTestBase's BackendServer.
 * Login and refresh requests run off the main thread, so each test waits with waitFor until their
 * results land in SpUser, SpScore, SpInitConfig or Constant. Logged-in states are reached by
 * starting MainActivity once to log in and then again. Some tests edit the server data and then
 * pause and resume the activity, so a later request sees the changed data. Tab and cover changes
 * are driven by posting EventBus events.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.pritania.AppTestBase;
import com.pritania.R;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.config.Constant;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GetActiveEvent;
import com.pritania.event.MainTabCoverEvent;
import com.pritania.event.SwitchMainTabbEvent;
import com.sw.basiclib.advertisement.cache.SpInitConfig;
import com.sw.basiclib.cache.user.SpUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsFourTabsAndLogsIn() {
        MainActivity activity = startMain();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        // Tab indexes start at 0, so index 2 is the third tab.
        assertEquals("活跃", tabs.getTabAt(2).getText().toString());
        assertEquals("我的", tabs.getTabAt(3).getText().toString());
        // Login finishes off the main thread, so the test waits until SpUser reports it.
        waitFor(SpUser::checkLogin);
        assertEquals("u1", SpUser.getUserInfo().getUserId());
        assertEquals(32, SpToken.getToken().length());
    }

    @Test
    public void refusedLoginStoresNothing() {
        // An empty ANDROID_ID is the case under test; it should leave the user logged out and the
        // token empty.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "");
        startMain();
        // There is no state change to wait for in the failing case, so the test runs one fixed
        // second.
        runFor(1000);
        assertFalse(SpUser.checkLogin());
        assertEquals("", SpToken.getToken());
    }

    @Test
    public void loggedInStartRefreshesScoreAndConfig() {
        startMain();
        waitFor(SpUser::checkLogin);
        // 99 is a marker value: the second start must replace it with the server's score of 0.
        SpScore.saveScore(99);
        startMain();
        waitFor(() -> SpScore.getScore() == 0 && SpInitConfig.openTopOn());
        // The seed config carries two ads, and the refresh stores both of them.
        assertEquals(2, SpInitConfig.getInitConfig().getAdList().size());
    }

    @Test
    public void redPointsFollowTheServer() {
        loggedInMain();
        // The seed data has tower pops and a reply count, which set both red-point flags.
        waitFor(() -> Constant.isHasRedRank && Constant.isHasRedReply);
        server.data().add("towerPops", new JsonArray());
        server.data().add("replyCount", new JsonPrimitive(0));
        // Pausing and resuming makes the activity ask again, this time against the emptied data.
        main.pause().resume();
        waitFor(() -> !Constant.isHasRedRank && !Constant.isHasRedReply);
    }

    @Test
    public void eventsMoveTheTabAndTheCover() {
        MainActivity activity = startMain();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // Each post is followed by an assertion with no looper idle, so these handlers take effect
        // within the post call itself.
        EventBusHelper.post(new GetActiveEvent());
        assertEquals(2, pager.getCurrentItem());
        EventBusHelper.post(new SwitchMainTabbEvent(1));
        assertEquals(1, pager.getCurrentItem());
        View cover = activity.findViewById(R.id.iv_main_tab_cover);
        // Event value 1 shows the cover and value 2 hides it.
        EventBusHelper.post(new MainTabCoverEvent(1));
        assertEquals(View.VISIBLE, cover.getVisibility());
        EventBusHelper.post(new MainTabCoverEvent(2));
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void newerVersionOffersTheDownload() {
        MainActivity activity = startMain();
        waitFor(SpUser::checkLogin);
        // Moves the looper clock forward two seconds so work delayed up to that point can run
        // before the test waits for the update dialog.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().equals("立即更新"));
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // The positive button starts an ACTION_VIEW intent whose URL ends in app.apk.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getData().toString().endsWith("app.apk"));
    }
}
