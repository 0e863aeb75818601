/*
 * Robolectric tests drive the reward dialog chain in DialogUtil by clicking the latest dialog's
 * buttons, then check the total in SpScore, the critical count in ScoreManager and which activity
 * each prize choice starts. Each test starts from a logged-in MainActivity. The next dialog does
 * not open at once, so each test polls the positive button's text until it shows the expected
 * step. Counters such as critical_times and times are preset with saveCount, so that one click
 * reaches the tenth or thirtieth step. Constant.IS_SKIN is a static switch that the tests set to
 * choose between the skin and the entity prize screens and marquee names.
 */
package com.pritania.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.pritania.AppTestBase;
import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.MainActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.cache.score.SpScore;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.entity.ScoreBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class RewardChainTest extends AppTestBase {

    /**
     * Robolectric's shadow records the intent instead of launching it, and getNextStartedActivity
     * consumes it, so each call returns the next recorded launch.
     */
    private static Intent started(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    // Confirms the reward dialog, then the doubled grant; both grants reach the score.
    private static void grantThenDouble() {
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> positive().equals("看视频翻倍"));
        double first = SpScore.getScore();
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> positive().equals("继续暴击"));
        // If the first grant leaves the score at 5, the doubled grant adds 10 and the score reads
        // 15, three times the first reading; this holds only when the score was zero before the
        // first grant.
        assertEquals(first * 3, SpScore.getScore(), 0.001);
    }

    @Test
    public void firstGrantThenDoubleKillThenLoopChain() {
        MainActivity activity = loggedInMain();
        DialogUtil.showFirstRewardTipDialog(activity, "7");
        grantThenDouble();
        // From a fresh count, the grant and its double each count as one critical, so the count
        // reads 2.
        assertEquals(2, ScoreManager.getInstance().getCriticalTimes(activity));
    }

    @Test
    public void getCoinGrantsThenDoublesIntoTheLoop() {
        MainActivity activity = loggedInMain();
        DialogUtil.showGetActiveDialog(activity, "7");
        grantThenDouble();
        assertEquals(2, ScoreManager.getInstance().getCriticalTimes(activity));
    }

    @Test
    public void firstTriplesAtNineThenPrizeOrLoopAtTen() {
        MainActivity activity = loggedInMain();
        fixRandomScore();
        // Presetting 9 makes this confirm the tenth critical, the step that stores a hit record
        // and triples the grant.
        saveCount("critical_times", 9);
        DialogUtil.showFirstRewardTipDialog(activity, "7");
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> ScoreManager.getInstance().getHitRecordBean(activity) != null);
        // Reading exactly 3.0 needs a zero starting score and a base grant of 1 from
        // fixRandomScore, tripled at the tenth count.
        assertEquals(3.0, SpScore.getScore(), 0.001);
        AlertDialog prize = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, shadowOf(prize).getItems().length);
        // The fourth item, at index 3, must open ZeroBiddingReceiveActivity and tag the launch
        // with source "critical".
        shadowOf(prize).clickOnItem(3);
        Intent receive = started(activity);
        assertEquals(ZeroBiddingReceiveActivity.class.getName(), receive.getComponent().getClassName());
        assertEquals("critical", receive.getStringExtra("source"));
        // With a hit stored, the tenth count shows the loop dialog instead.
        saveCount("critical_times", 9);
        DialogUtil.showFirstRewardTipDialog(activity, "7");
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> positive().equals("继续暴击"));
    }

    @Test
    public void highPricePrizeAtThirtyOpensSkinOrEntityScreen() {
        MainActivity activity = loggedInMain();
        // The thirtieth count runs once for each IS_SKIN value, with 29 preset each time; the
        // positive button of the high-price dialog must open the matching exchange screen. IS_SKIN
        // is left false afterwards.
        for (boolean skin : new boolean[]{true, false}) {
            Constant.IS_SKIN = skin;
            saveCount("critical_times", 29);
            DialogUtil.showFirstRewardTipDialog(activity, "7");
            clickDialog(AlertDialog.BUTTON_POSITIVE);
            waitFor(() -> positive().equals("立即领取"));
            clickDialog(AlertDialog.BUTTON_POSITIVE);
            assertEquals((skin ? SkinExchangeInfoActivity.class : EntityExchangeInfoActivity.class).getName(),
                    started(activity).getComponent().getClassName());
        }
    }

    @Test
    public void secondCountsViewsLeftAndCapsTheTripledDouble() {
        MainActivity activity = loggedInMain();
        DialogUtil.showSecondRewardTipDialog(activity, "7");
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> positive().equals("看视频翻倍"));
        // After the first view, nine more views remain before the round reaches ten.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("再观看9次"));
        double before = SpScore.getScore();
        saveCount("times", 9);
        ScoreBean big = new Gson().fromJson("{rewardScore: 600}", ScoreBean.class);
        // With times at 9, doubling the 600 grant and tripling the result would give 3600; the
        // assertion below expects the gain to be capped at 2999, and the follow-up dialog differs
        // from the critical chain's.
        new DoubleKillListener(null, activity, big).onConfirm();
        waitFor(() -> positive().equals("继续赚迷你点"));
        assertEquals(before + 2999, SpScore.getScore(), 0.001);
        // The tenth view of a round is the tripled one.
        fixRandomScore();
        saveCount("times", 9);
        double tenth = SpScore.getScore();
        DialogUtil.showSecondRewardTipDialog(activity, "7");
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> positive().equals("看视频翻倍"));
        assertEquals(tenth + 3.0, SpScore.getScore(), 0.001);
    }

    @Test
    public void thirdCyclesThroughTheLoopDialog() {
        MainActivity activity = loggedInMain();
        DialogUtil.showCriticalLoopDialog(activity, new ScoreBean(), "7");
        AlertDialog loop = ShadowAlertDialog.getLatestAlertDialog();
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // The follow-up dialog has the same positive text as the loop dialog, so the identity
        // check against loop is what proves that a new dialog opened.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != loop && positive().equals("继续暴击"));
        assertEquals(1, ScoreManager.getInstance().getCriticalTimes(activity));
        assertTrue(SpScore.getScore() >= 1);
    }

    @Test
    public void marqueeGivesTheSevenNamesOfEachSetting() {
        Constant.IS_SKIN = true;
        String[] skin = MarqueeHelper.getMarqueeArray();
        Constant.IS_SKIN = false;
        String[] entity = MarqueeHelper.getMarqueeArray();
        // Counting through a HashSet checks for seven distinct names, not an array length of
        // seven.
        assertEquals(7, new HashSet<>(Arrays.asList(skin)).size());
        assertEquals(7, new HashSet<>(Arrays.asList(entity)).size());
        assertTrue(Arrays.asList(skin).contains("荣耀水晶") && Arrays.asList(entity).contains("汉服 晚来风"));
    }
}
