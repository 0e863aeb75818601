/*
 * Checks the dialog chain a back press opens on a logged-in MainActivity; each dialog state is
 * identified by its positive button text through AppTestBase.positive. Cancelling finishes the
 * activity, and after destroy the app-close flag is set and MyBiddingService has been stopped. The
 * reward path grants a random score, then a doubled grant, then a loop dialog. At a high score the
 * reward instead grants active points.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.pritania.AppTestBase;
import com.pritania.cache.SpActive;
import com.pritania.cache.score.SpScore;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.zero_bidding.MyBiddingService;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.cache.user.SpUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class QuitTest extends AppTestBase {

    /**
     * A back press on the logged-in main screen must open the dialog whose positive button reads
     * 看视频领奖励.
     */
    private MainActivity backToQuitDialog() {
        MainActivity activity = loggedInMain();
        activity.onBackPressed();
        assertEquals("看视频领奖励", positive());
        return activity;
    }

    @Test
    public void quitDialogCancelClosesTheApp() {
        MainActivity activity = backToQuitDialog();
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        // The close flag and the stopped service are checked only after the lifecycle has reached
        // destroy.
        main.pause().stop().destroy();
        assertTrue(Constant.APP_CLOSE);
        assertEquals(MyBiddingService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void quitRewardThenDoubledGrantThenTripledLoop() {
        backToQuitDialog();
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> positive().equals("看视频翻倍"));
        double first = SpScore.getScore();
        // The first random reward lies between 1 and 5 inclusive.
        assertTrue(first >= 1 && first <= 5);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> positive().equals("继续赚迷你点"));
        // The doubling grant adds twice the first reward, so a first reward of 2 ends at 6.
        assertEquals(first * 3, SpScore.getScore(), 0.001);
        // The loop dialog's video on the tenth count grants three times the random score.
        fixRandomScore();
        saveCount("times", 9);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> positive().equals("看视频翻倍"));
        // With a first reward of 2: 6 before this click, 9 after it, since the fixed random score
        // of 1.0 is tripled.
        assertEquals(first * 3 + 3.0, SpScore.getScore(), 0.001);
        assertEquals(10, ScoreManager.getInstance().getTimes(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void quitRewardAtHighScoreGrantsActivePoints() {
        startMain();
        waitFor(SpUser::checkLogin);
        // Adds 8500 through ScoreModel and waits for the cached score to match, putting the user
        // in the high-score case.
        ScoreModel.getInstance().addScore(RuntimeEnvironment.getApplication(), ScoreModel.ID_ADD_SCORE_4, "8500", ScoreModel.TYPE_SCORE_1, bean -> {
        });
        waitFor(() -> SpScore.getScore() == 8500);
        // The back press comes from a newly started main screen, after the score has reached 8500.
        startMain().onBackPressed();
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> positive().equals("再看一次"));
        // The high-score reward leaves 10 active points.
        assertEquals(10, SpActive.getActive());
    }
}
