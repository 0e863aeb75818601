/*
 * Checks MainActivity's guide overlays and the per-id fast-click filter, with AppTestBase's
 * BackendServer answering requests. The first-run overlay is driven by posting a GuideEvent and
 * clicking through its two steps. The "my" and bidding guides are checked against server data: a
 * test empties the exchange or bidding record arrays in the server and starts a fresh MainActivity
 * to see the guide stay hidden. Clicks go through performClick followed by a looper idle, so
 * posted handlers have run before each assertion.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.pritania.AppTestBase;
import com.pritania.R;
import com.pritania.cache.SpGuide;
import com.pritania.config.Constant;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GuideEvent;
import com.pritania.util.FastClickUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest extends AppTestBase {

    /**
     * Drains the main looper after the click so any work the handler posts has run.
     */
    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A view that is INVISIBLE or GONE counts as not shown.
     */
    private static boolean shows(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void guideEventStepsThroughTheOverlayAndSavesIt() {
        // Turns off the IS_SKIN flag that AppTestBase's setup turns on; the setup restores it
        // before the next test.
        Constant.IS_SKIN = false;
        MainActivity activity = startMain();
        // The event is posted right after start, without waiting for login, and its 12 appears as
        // the price in tv_current_price3.
        EventBusHelper.post(new GuideEvent(12));
        assertEquals("0元抽奖在这里", ((TextView) activity.findViewById(R.id.tv_tip0_guide)).getText().toString());
        assertTrue(shows(activity, R.id.cl_guide) && shows(activity, R.id.cl_guide0) && !shows(activity, R.id.cl_guide1));
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_current_price3)).getText().toString());
        // The first click swaps step 0 for step 1; the second click closes the overlay and records
        // it in SpGuide.
        click(activity, R.id.cl_guide0);
        assertTrue(shows(activity, R.id.cl_guide1) && !shows(activity, R.id.cl_guide0));
        click(activity, R.id.cl_guide1);
        assertFalse(shows(activity, R.id.cl_guide));
        assertTrue(SpGuide.isGuide());
    }

    @Test
    public void fastClickDropsOnlyTheSameId() {
        // The first click on id 1 passes, an immediate repeat on the same id is dropped, and a
        // different id passes at once, so the throttle is kept per id.
        assertFalse(FastClickUtil.isFastClick(1));
        assertTrue(FastClickUtil.isFastClick(1));
        assertFalse(FastClickUtil.isFastClick(2));
    }

    @Test
    public void exchangeGuideShowsOnlyWithRecords() {
        // The main guide and the bidding-record guide are marked done, so the exchange-record
        // guide is the one still pending.
        SpGuide.setGuide(true);
        SpGuide.setGuideExchangeBidding(true);
        MainActivity activity = loggedInMain();
        waitFor(() -> shows(activity, R.id.cl_guide_my));
        click(activity, R.id.cl_guide_my);
        // The guide click moves the pager to its fourth page (index 3).
        assertEquals(3, ((ViewPager2) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(shows(activity, R.id.cl_guide_exchange_record));
        click(activity, R.id.cl_guide_exchange_record);
        assertTrue(SpGuide.isGuideExchange());
        assertFalse(shows(activity, R.id.cl_guide_exchange_record));

        SpGuide.setGuideExchange(false);
        // Gson's add replaces the existing exchangeRecords member, so the next start gets no
        // records from the server.
        server.data().add("exchangeRecords", new JsonArray());
        MainActivity none = startMain();
        // A hidden view cannot be waited for, so the test gives the start one fixed second
        // instead.
        runFor(1000);
        assertFalse(shows(none, R.id.cl_guide_my));
    }

    @Test
    public void biddingGuideShowsForBiddingRecords() {
        SpGuide.setGuide(true);
        // With no exchange records, the bidding guide is the one offered.
        server.data().add("exchangeRecords", new JsonArray());
        MainActivity activity = loggedInMain();
        waitFor(() -> shows(activity, R.id.cl_guide_bidding_my));
        click(activity, R.id.cl_guide_bidding_my);
        assertTrue(shows(activity, R.id.cl_guide_exchange_bidding_record));
        click(activity, R.id.cl_guide_exchange_bidding_record);
        assertTrue(SpGuide.isGuideExchangeBidding());

        // biddingRecords is emptied and its guide flag reset, so only the missing records can keep
        // the guide hidden.
        server.data().add("biddingRecords", new JsonArray());
        SpGuide.setGuideExchangeBidding(false);
        MainActivity none = startMain();
        runFor(1000);
        assertFalse(shows(none, R.id.cl_guide_bidding_my));
    }
}
