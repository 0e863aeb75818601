/*
 * Follows what a logged-in MainActivity shows once the guide is done. First comes the daily sign
 * dialog. Next a tower pop, whose confirm opens RankingActivity with the pop's id and pid. Then a
 * countdown, whose tick shows a draw-record dialog: its positive button opens
 * RafflePoolRecordActivity and its neutral button opens RafflePoolActivity. The tests edit the
 * BackendServer data between steps to steer each response, and also check that a destroyed
 * activity's countdown stops asking for tower pops.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritania.AppTestBase;
import com.pritania.cache.SpGuide;
import com.pritania.cache.score.SpScore;
import com.pritania.core.raffle_pool.activity.RafflePoolActivity;
import com.pritania.core.raffle_pool.activity.RafflePoolRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RaffleTowerSignTest extends AppTestBase {

    /**
     * Marks the guide done, waits for the sign dialog and confirms it, so the user has signed
     * today.
     */
    private MainActivity signedIn() {
        SpGuide.setGuide(true);
        MainActivity activity = loggedInMain();
        waitFor(() -> positive().equals("签到"));
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        return activity;
    }

    private static void tick() {
        // Advances one second of looper clock, which is one countdown tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void signThenTowerPopOpensRankingAndCountdownOpensRecords() {
        MainActivity activity = signedIn();
        waitFor(() -> positive().equals("去看看"));
        // The sign response leaves the cached score at exactly 5.0.
        assertEquals(5.0, SpScore.getScore(), 0);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        Intent ranking = shadowOf(activity).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals("t1", ranking.getStringExtra("id"));
        assertEquals("p1", ranking.getStringExtra("pid"));
        // The restarted countdown's first tick (299000 ms left) shows the new draw records.
        tick();
        waitFor(() -> positive().equals("查看记录"));
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(RafflePoolRecordActivity.class.getName(), records.getComponent().getClassName());
        // The record screen is built from the captured intent, so its extras decide the 7 pager
        // pages.
        RafflePoolRecordActivity screen = Robolectric.buildActivity(RafflePoolRecordActivity.class, records).setup().get();
        ViewPager2 pager = (ViewPager2) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(7, pager.getAdapter().getItemCount());
        // A destroyed screen's countdown asks for no tower pop.
        JsonObject next = server.data().getAsJsonArray("towerPops").get(0).getAsJsonObject().deepCopy();
        // The copy gets the new id t2, so a second pop would be a distinct dialog.
        next.addProperty("id", "t2");
        server.data().getAsJsonArray("towerPops").add(next);
        main.pause().stop().destroy();
        // Five minutes of looper time covers a full 300000 ms countdown (299000 ms left after the
        // first tick), had the countdown kept running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        runFor(1000);
        // The dialog whose positive button reads 去看看 appeared only once, from the first pop.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && "去看看".contentEquals(((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).getText())).count());
    }

    @Test
    public void signedUserGetsTheTowerPopAtOnceAndAnErrorStartsTheCountdown() {
        signedIn();
        waitFor(() -> positive().equals("去看看"));
        // Signed today: no sign dialog; the refused tower pop starts the countdown.
        JsonArray broken = new JsonArray();
        // A bare string in place of a pop object makes the server's answer the refused tower pop.
        broken.add("broken");
        server.data().add("towerPops", broken);
        MainActivity activity = startMain();
        runFor(1000);
        tick();
        waitFor(() -> positive().equals("查看记录"));
        // The neutral button of the records dialog leads to RafflePoolActivity instead of the
        // record screen.
        clickDialog(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(RafflePoolActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
