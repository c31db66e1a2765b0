/*
 * Drives real activities under Robolectric and reads back what reached the local server through
 * uploaded, while click and page names are checked in AppLog's recorded list. Each test starts its
 * own server and the @After method stops it. The tests cover foreground and background events,
 * page create and destroy events with durations, and the dispatcher's rules for dropping pages and
 * uploading its queue.
 */
package com.alledex.wifielf;

import com.alledex.wifielf.ui.activities.FeedbackActivity;
import com.alledex.wifielf.ui.activities.MainActivity;
import com.alledex.wifielf.ui.activities.SplashActivity;
import com.alledex.wifielf.ui.fragments.MineFragment;
import com.bytedance.applog.AppLog;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.common.AnalyticsTracker;
import app.common.AppEventManager;
import app.common.CommonUtils;

import static com.alledex.wifielf.FirstRun.*;
import static org.junit.Assert.*;

/** The app's events: queued by AnalyticsTracker, uploaded to the server stand-in; clicks and pages through IAdAppLog to AppLog. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void theAppGoingToTheForegroundAndTheBackgroundIsUploaded() throws Exception {
        server = startServer();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The privacy dialog appears asynchronously, so the test pumps until it exists before
        // tapping agree.
        assertTrue(pumpUntil(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.privacyAgree).performClick();
        assertTrue(pumpUntil(() -> nextStarted(false) != null));
        splash.pause(); // Main comes up over the splash, as the system does it
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted(true)).setup();
        splash.stop().destroy();
        // Main is resumed at this point, so only the foreground event may be present.
        assertNotNull(uploaded(e -> e.optString("evt_name").equals("APP_FOREGROUND")));
        assertNull(uploaded(e -> e.optString("evt_name").equals("APP_BACKGROUND")));
        main.pause().stop();
        idle(1000); // the process counts as in the background a moment after its last activity stops
        assertNotNull(uploaded(e -> e.optString("evt_name").equals("APP_BACKGROUND")));
    }

    @Test
    public void aWalkToFeedbackUploadsItsPagesWithTheirDurationsAndLogsItsClicks() throws Exception {
        server = startServer();
        MainActivity main = startMain();
        // The count taken before the walk limits the check to the four names this walk adds, in
        // order.
        int logged = AppLog.a.getEventNames().size();
        main.viewBinding.tabMine.performClick();
        idle(600);
        fragment(main, MineFragment.class).binding.optionLayout.performClick();
        // The feedback screen is built from the intent that Main started, as the system would
        // build it.
        ActivityController<FeedbackActivity> feedback = Robolectric.buildActivity(FeedbackActivity.class, nextStarted(true)).setup();
        Thread.sleep(300); // pages are timed on the wall clock
        feedback.pause().stop().destroy();
        assertEquals(List.of("click_tab_3", "page_mine", "click_feedback", "page_feedback"), AppLog.a.getEventNames().subList(logged, logged + 4));
        assertNotNull(uploaded(e -> page(e, "PAGE_ON_CREATE", "PAGE_MAIN")));
        assertNotNull(uploaded(e -> page(e, "PAGE_ON_CREATE", "PAGE_FEEDBACK")));
        JSONObject left = uploaded(e -> page(e, "PAGE_ON_DESTROY", "PAGE_FEEDBACK"));
        // The recorded duration must cover at least the 300 ms slept, and the whole event serves
        // as the failure message.
        assertTrue(left.toString(), left.getJSONObject("evt_data").getLong("duration") >= 300);
    }

    @Test
    public void pagesOutsideZeroToOneHourAreDroppedAndTheFifteenthEventUploadsTheQueue() throws Exception {
        server = startServer();
        AnalyticsTracker tracker = CommonUtils.Companion.getTracker();
        // Flushing first empties the queue, so the pending counts below start at zero.
        AppEventManager.getInstance().getDispatcher().flush();
        AnalyticsTracker.Companion.trackPageDestroy(tracker, "PAGE_ZERO", 0);
        AnalyticsTracker.Companion.trackPageDestroy(tracker, "PAGE_LONG", 3600001);
        AnalyticsTracker.Companion.trackPageCreate(tracker, "");
        // The durations 0 ms and 3600001 ms are dropped and the page create queues nothing, so the
        // queue stays empty.
        assertEquals(0, AppEventManager.getInstance().getDispatcher().pendingCount());
        for (int i = 1; i <= 14; i++) {
            // Durations from 1 to 14 ms are kept, which gives 14 pending events.
            AnalyticsTracker.Companion.trackPageDestroy(tracker, "PAGE_" + i, i);
        }
        assertEquals(14, AppEventManager.getInstance().getDispatcher().pendingCount());
        // 3600000 ms is exactly one hour and is kept as the fifteenth event. Reaching 15 uploads
        // the whole queue, so pending drops to 0. Together the bounds show that the kept range is
        // 1 to 3600000 ms.
        AnalyticsTracker.Companion.trackPageDestroy(tracker, "PAGE_HOUR", 3600000);
        assertEquals(0, AppEventManager.getInstance().getDispatcher().pendingCount());
        assertNotNull(uploaded(e -> page(e, "PAGE_ON_DESTROY", "PAGE_HOUR")));
        // PAGE_1 was queued before the last event, so finding it shows that the whole queue was
        // uploaded and not just the fifteenth event.
        assertNotNull(uploaded(e -> page(e, "PAGE_ON_DESTROY", "PAGE_1")));
        assertNull(uploaded(e -> page(e, "PAGE_ON_DESTROY", "PAGE_LONG") || page(e, "PAGE_ON_DESTROY", "PAGE_ZERO")));
    }

    private static boolean page(JSONObject event, String name, String page) {
        JSONObject data = event.optJSONObject("evt_data");
        // evt_data is checked for null, so an event without data simply does not match.
        return event.optString("evt_name").equals(name) && data != null && data.optString("name").equals(page);
    }
}
