/*
 * Checks ad handling and the location prompt against AppTestBase's BackendServer. For reward
 * videos, a shown video raises SpAdShowTimes' count, while with OPEN_AD off the callback gets an
 * error and the count stays the same. The ad timer runs with the server cacheTime and
 * Config.INSERT_TIME both cut to 2, and the test watches AdService's static preloaded set and show
 * count to see what the timer did, including after the screens are destroyed. The location prompt
 * is tracked through location_time in sp_permission and a fresh main screen.
 */
package com.pritania.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonPrimitive;
import com.pritania.AppTestBase;
import com.pritania.activity.MainActivity;
import com.pritania.config.Config;
import com.sw.basiclib.advertisement.cache.SpAdShowTimes;
import com.sw.basiclib.advertisement.cache.SpInitConfig;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.user.SpUser;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import adservice.AdService;

@RunWith(RobolectricTestRunner.class)
public class AdManageTest extends AppTestBase {

    @Test
    public void rewardedViewIsCountedAndAdsOffGiveAnError() {
        List<String> calls = new ArrayList<>();
        RewardVideoAdCallBackImpls callBack = new RewardVideoAdCallBackImpls() {
            @Override
            public void onReward() {
                calls.add("reward");
            }

            @Override
            public void onError(String msg) {
                calls.add("error");
            }
        };
        MainActivity activity = startMain();
        AdManage.getInstance().showRewardVideoAd(activity, callBack);
        shadowOf(Looper.getMainLooper()).idle();
        // A reward video that was shown raises the counter to 1.
        assertEquals(1, SpAdShowTimes.getRewardVideoShowTime());
        // With ads off, the second call reports an error and the counter stays at 1.
        AdConfig.OPEN_AD = false;
        AdManage.getInstance().showRewardVideoAd(activity, callBack);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[reward, error]", calls.toString());
        assertEquals(1, SpAdShowTimes.getRewardVideoShowTime());
    }

    @Test
    public void timerPreloadsDiyAdsAndShowsInterstitials() {
        // Shortens the server's cacheTime to 2 so the timer acts within the wait.
        server.data().getAsJsonObject("config").add("cacheTime", new JsonPrimitive(2));
        Config.INSERT_TIME = 2;
        startMain();
        // The first controller is kept because startMain replaces main.
        ActivityController<MainActivity> first = main;
        waitFor(SpUser::checkLogin);
        startMain();
        waitFor(SpInitConfig::openTopOn);
        // Takes a snapshot of the show count so that only later interstitials count.
        int shows = AdService.shows;
        AdService.preloaded.clear();
        waitFor(() -> AdService.preloaded.contains("diy_reward_2") && AdService.shows > shows);
        // The first ad's stored cacheTime has dropped below the server's 2 by this point.
        assertTrue(SpInitConfig.getInitConfig().getAdList().get(0).getCacheTime() < 2);
        // Destroyed screens preload nothing more.
        first.pause().stop().destroy();
        main.pause().stop().destroy();
        // Lets already queued work finish before clearing, so only later preloads are caught.
        runFor(200);
        AdService.preloaded.clear();
        // 2.5 s outlasts the 2 s interval, so a timer still running would have preloaded again.
        runFor(2500);
        assertTrue(AdService.preloaded.isEmpty());
    }

    @Test
    public void locationPromptWhenDueAsksForThePermission() {
        MainActivity activity = startMain();
        // The prompt shows on the first start, without waiting for login.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("立即开启", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // AndPermission starts its request screen from its own thread.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(BridgeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Prompted today: a new start shows no prompt.
        startMain();
        // The same dialog instance is still the latest, so no new prompt was shown.
        assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());
        // A day later, with the permission permanently denied, confirm opens the settings page.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_permission", Context.MODE_PRIVATE).edit().remove("location_time").commit();
        MainActivity again = startMain();
        assertNotEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(again).getNextStartedActivity().getAction());
    }
}
