/*
 * Drives the Wi-Fi enhance flow end to end under Robolectric. startHome brings up Main through
 * FirstRun's splash and consent with the local config server, optionally connects Wi-Fi, and
 * returns the Home fragment whose tile is tapped. The started intent is built into the enhance
 * screen, and the main looper is advanced one second at a time to watch seven steps raise the
 * score and disable their items, until the screen finishes and starts the completion screen with
 * its two ads. The other tests cover the tile's Wi-Fi and location checks, and the step callback's
 * score and background rules.
 */
package com.alledex.wifielf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.*;
import android.location.LocationManager;
import android.net.*;
import android.net.wifi.*;
import android.widget.TextView;

import com.alledex.wifielf.ui.activities.*;
import com.alledex.wifielf.ui.fragments.HomeFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import app.ui.callbacks.WifiEnhanceCallback;
import app.wifi.WifiHelper;

import java.util.List;
import java.util.stream.Collectors;

import static com.alledex.wifielf.FirstRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Wi-Fi enhance from the Home tile: installed apps, the seven steps, then optimize complete with its ads. */
@RunWith(RobolectricTestRunner.class)
public class EnhanceTest {
    private HttpServer server;

    @After
    public void stop() {
        // The step-callback test builds the enhance screen directly without startHome, so it has
        // no server to stop.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theEnhanceTileListsUserAppsRunsTheStepsAndEndsOnOptimizeComplete() throws Exception {
        HomeFragment home = startHome(true);
        PackageManager pm = home.requireContext().getPackageManager();
        // Two user packages and one flagged as a system app; the check after the steps requires
        // the screen's app list to hold only the two user ones.
        for (String name : new String[] {"app.one", "app.two", "app.sys"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = name;
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = name;
            p.applicationInfo.flags = name.equals("app.sys") ? ApplicationInfo.FLAG_SYSTEM : 0;
            shadowOf(pm).installPackage(p);
        }
        // The tile opens the screen only because startHome(true) connected Wi-Fi and turned
        // location services on.
        home.binding.enhance.performClick();
        Intent started = nextStarted(true);
        assertEquals(WifiEnhanceActivity.class.getName(), started.getComponent().getClassName());
        ShadowChoreographer.setPaused(true); // frames wait for the clock: the looping animation would move it
        // Built from the intent the tile started, so the screen sees the same intent Home sent.
        WifiEnhanceActivity e = Robolectric.buildActivity(WifiEnhanceActivity.class, started).setup().get();
        var b = e.viewBinding;
        assertEquals(e.getString(R.string.wifi_enhance_title), ((TextView) e.findViewById(R.id.app_header_title)).getText().toString());
        assertTrue(pumpUntil(() -> b.tvOptimizeStatus.length() > 0)); // the apps are in and the steps' timer started
        // Before the first tick the status names task 0; each later tick moves it to the next
        // task's name.
        assertEquals("正在优化：" + e.viewModel.getTaskNames().get(0), b.tvOptimizeStatus.getText().toString());
        // Each step is one second of looper time; the score label must follow the score after
        // every tick.
        for (int step = 1; step <= 7; step++) {
            int before = e.getScore();
            idle(1000);
            int added = e.getScore() - before;
            // A gain of 5 to 9 is accepted, or 0 only when the score was already 91 or more; e.g.
            // from 88 the next score must lie in 93..97.
            assertTrue(added >= 5 && added <= 9 || added == 0 && before >= 91);
            assertEquals(String.valueOf(e.getScore()), b.tvScore.getText().toString());
            // Steps 1 to 4 map to items 0 to 3 of the first optimize list and steps 5 to 7 to
            // items 0 to 2 of the second; e.g. step 6 checks item 1 of the second list.
            var items = step <= 4 ? e.adapter.getFirstOptimizeAdapter().getItems() : e.adapter.getSecondOptimizeAdapter().getItems();
            assertFalse(items.get(step <= 4 ? step - 1 : step - 5).isEnabled);
            // Step 7 is the last task, so there is no task 7 to name; the final status is checked
            // after the next tick.
            if (step < 7) {
                assertEquals("正在优化：" + e.viewModel.getTaskNames().get(step), b.tvOptimizeStatus.getText().toString());
            }
        }
        // Row 0 of the outer adapter holds the installed apps as ApplicationInfo objects.
        List<?> apps = e.adapter.getItems().get(0).items;
        var names = apps.stream().map(a -> ((ApplicationInfo) a).packageName).collect(Collectors.toList());
        assertTrue(names.containsAll(List.of("app.one", "app.two")) && !names.contains("app.sys"));
        // Expected count labels: the app list's size, then the first group's 4 items and the
        // second's 3, matching the step split above.
        int[] counts = {apps.size(), 4, 3};
        for (int i = 0; i < 3; i++) {
            // getChildAt reads laid-out rows, so all three rows must be on screen for this lookup.
            assertEquals(counts[i] + "项", ((TextView) b.recyclerView.getChildAt(i).findViewById(R.id.countText)).getText().toString());
        }
        // The eighth tick shows the done status.
        idle(1000);
        assertEquals("优化完成", b.tvOptimizeStatus.getText().toString());
        idle(1000); // the timer's last second
        // One tick after the done status nothing has started yet; the completion screen starts
        // only on the tick after that.
        assertNull(nextStarted(false));
        idle(1000);
        assertTrue(e.isFinishing());
        started = nextStarted(true);
        assertEquals(OptimizeCompleteActivity.class.getName(), started.getComponent().getClassName());
        OptimizeCompleteActivity done = Robolectric.buildActivity(OptimizeCompleteActivity.class, started).setup().get();
        assertEquals(done.getString(R.string.opt_complete), ((TextView) done.findViewById(R.id.app_header_title)).getText().toString());
        assertEquals("信号增强已完成！", done.viewBinding.tvTitle.getText().toString());
        var db = done.viewBinding; // the banner and the feed
        // The ads load through the local server's config, so the looper is pumped until each
        // container has exactly one child.
        assertTrue(pumpUntil(() -> db.firstAdContainer.getChildCount() == 1 && db.secondAdContainer.getChildCount() == 1));
        assertTrue(db.firstAdContainer.isShown() && db.secondAdContainer.isShown());
    }

    @Test
    public void theTileWantsWifiThenLocationServices() throws Exception {
        HomeFragment home = startHome(false);
        home.binding.enhance.performClick();
        // Without Wi-Fi the tile only shows a toast and starts no screen.
        assertEquals(home.getString(R.string.tip_not_wifi), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(false));
        connect();
        // Location services are turned off after Wi-Fi connects, so the second tap gets past the
        // Wi-Fi check and reaches the location check.
        shadowOf(home.requireContext().getSystemService(LocationManager.class)).setLocationEnabled(false);
        home.binding.enhance.performClick();
        assertTrue(home.dialog.isShowing()); // asks to turn location on
        assertNull(nextStarted(false));
    }

    @Test
    public void eachStepAddsToTheScoreBelow100AndColoursTheBackgroundByIt() throws Exception {
        // Built with no intent and no server; the pump waits until its adapter has its three rows.
        WifiEnhanceActivity e = Robolectric.buildActivity(WifiEnhanceActivity.class).setup().get();
        assertTrue(pumpUntil(() -> e.adapter.getItems().size() == 3));
        // Cancelling the countdown stops the timed steps, so only the callback invoked below
        // changes the score.
        e.viewModel.getCountdown().cancel();
        WifiEnhanceCallback step = new WifiEnhanceCallback(e, 1);
        // Each case gives the starting score, the lowest allowed result and the expected
        // background; from 95 the result must stay in 95..99, from 60 it must lie in 65..69 with
        // the mid background, and from 50 in 55..59 with the low one.
        int[][] cases = {{95, 95, R.drawable.bg_enhance_high}, {60, 65, R.drawable.bg_enhance_mid}, {50, 55, R.drawable.bg_enhance_low}};
        for (int[] c : cases) {
            e.setScore(c[0]);
            step.invoke(2);
            assertTrue(e.getScore() >= c[1] && e.getScore() <= c[1] + 4);
            assertEquals(c[2], shadowOf(e.viewBinding.layoutBackground.getBackground()).getCreatedFromResId());
        }
        int score = e.getScore();
        for (int none : new int[] {0, -2, 8}) { // no step: nothing; step 8: only the status
            step.invoke(none);
        }
        // Steps 0, -2 and 8 leave the score as it was; step 8 sets the done status, but it neither
        // finishes the screen nor starts the completion screen.
        assertEquals(score, e.getScore());
        assertEquals("优化完成", e.viewBinding.tvOptimizeStatus.getText().toString());
        assertFalse(e.isFinishing());
        assertNull(nextStarted(false));
    }

    /** Main on its Home tab, location services on, Wi-Fi connected or not; the quick-tap guard reset. */
    private HomeFragment startHome(boolean wifi) throws Exception {
        // The server must be up before startMain, because the splash reads its config from it.
        server = startServer();
        MainActivity main = startMain();
        shadowOf(main.getSystemService(LocationManager.class)).setLocationEnabled(true);
        if (wifi) {
            connect();
        }
        return fragment(main, HomeFragment.class);
    }

    /**
     * Connects the simulated device and gives the app's receiver 100 ms of looper time to update
     * WifiHelper before that state is asserted.
     */
    private static void connect() throws Exception {
        WifiDevice.connect("Home", "01");
        idle(100);
        assertTrue(WifiHelper.INSTANCE.getConnected());
    }
}
