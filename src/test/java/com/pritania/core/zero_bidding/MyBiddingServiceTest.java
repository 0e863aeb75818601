/*
 * Calls MyBiddingService's onStartCommand directly at a chosen local hour, then reads the delay of
 * the alarm it schedules and the dialogs it raises from the BackendServer's outbid and success
 * data. Hour 12 gives a two-minute delay and hour 8 gives one minute. One new outbid record shows
 * a single dialog, no new records show nothing, and several show a list dialog. Other tests check
 * that no dialog appears over RankingActivity and that AlarmReceive starts the service unless
 * Constant.APP_CLOSE is set.
 */
package com.pritania.core.zero_bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.pritania.AppTestBase;
import com.pritania.activity.RankingActivity;
import com.pritania.config.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MyBiddingServiceTest extends AppTestBase {

    /**
     * Returns the latest alert dialog's title, read through its shadow.
     */
    private static String title() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    // Runs the service once at about the given local hour and returns the alarm's delay.
    private static long run(MyBiddingService service, int hour) {
        TimeZone zone = TimeZone.getDefault();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Finds the minutes to add to UTC so local time lands on the wanted hour, folded into
        // -720..719. For hour 12 at 09:30 UTC: 720 - 570 + 720 = 870, floorMod 1440 gives 870,
        // minus 720 gives 150, so GMT+02:30 and local 12:00.
        int offset = Math.floorMod(hour * 60 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE) + 720, 1440) - 720;
        // Builds a custom zone ID such as GMT+02:30 or GMT-05:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
        try {
            // The zone is restored in finally, so later code sees the real default even if the
            // service throws.
            service.onStartCommand(null, 0, 1);
        } finally {
            TimeZone.setDefault(zone);
        }
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The alarm time is on the elapsed-realtime clock, so subtracting the current elapsed time
        // gives the delay.
        return shadowOf(alarms).getNextScheduledAlarm().triggerAtTime - SystemClock.elapsedRealtime();
    }

    @Test
    public void outbidRecordsShowOneDialogOrTheList() {
        loggedInMain();
        MyBiddingService service = Robolectric.setupService(MyBiddingService.class);
        // Noon gives a two-minute poll.
        assertEquals(120000, run(service, 12));
        waitFor(() -> positive().equals("知道了"));
        assertEquals("竞拍失败", title());
        // Nothing new: an empty list shows nothing.
        AlertDialog single = ShadowAlertDialog.getLatestAlertDialog();
        run(service, 12);
        // Nothing visible changes in this case, so the test waits for the service's result to hold
        // an empty list.
        waitFor(() -> service.getOutBiddingInfoResult().getValue().isEmpty());
        assertEquals(single, ShadowAlertDialog.getLatestAlertDialog());
        // Copies of the seed record with the new ids o2 and o3 make two new outbid records, which
        // brings the list dialog.
        JsonObject second = server.data().getAsJsonArray("outBiddingRecords").get(0).getAsJsonObject().deepCopy();
        second.addProperty("id", "o2");
        server.data().getAsJsonArray("outBiddingRecords").add(second);
        JsonObject third = second.deepCopy();
        third.addProperty("id", "o3");
        server.data().getAsJsonArray("outBiddingRecords").add(third);
        run(service, 12);
        waitFor(() -> title().equals("以下竞拍已被他人出价超越"));
    }

    @Test
    public void insideAWindowPollsInAMinuteAndShowsSuccessWithItsDeadline() {
        loggedInMain();
        // Hour 8 gives a one-minute poll.
        assertEquals(60000, run(Robolectric.setupService(MyBiddingService.class), 8));
        // Searches all shown dialogs, not just the latest, for the success message.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && "电动牙刷 请在2024-05-04 09:15:00前领取".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));
    }

    @Test
    public void nothingShowsOverRankingActivity() {
        loggedInMain();
        // A RankingActivity is started on top; the service run must add no alert dialog.
        Robolectric.buildActivity(RankingActivity.class).setup();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        run(Robolectric.setupService(MyBiddingService.class), 12);
        // A dialog that never appears cannot be waited for, so the test runs one fixed second.
        runFor(1000);
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void alarmRestartsTheServiceUnlessTheAppClosed() {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver does not need any extras; an empty intent is enough.
        new AlarmReceive().onReceive(app, new Intent());
        assertEquals(MyBiddingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // With APP_CLOSE set, the receiver starts no service.
        Constant.APP_CLOSE = true;
        new AlarmReceive().onReceive(app, new Intent());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
