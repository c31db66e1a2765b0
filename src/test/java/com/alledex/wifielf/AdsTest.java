/*
 * Runs each test twice through the parameterized Robolectric runner, once for each value of sc, so
 * every ad flow is checked with either source written into the server's config. A test starts the
 * local server itself, directly or through startMain, and the @After method stops it, so every
 * test must start one. Checks use the events the app uploads. assertAdEvents looks for each
 * expected name and mediation type stamped at or after a start time.
 */
package com.alledex.wifielf;

import android.content.Intent;
import android.view.*;
import com.alledex.wifielf.ui.activities.*;
import com.alledex.wifielf.ui.fragments.*;
import com.sun.net.httpserver.HttpServer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.ParameterizedRobolectricTestRunner.*;
import java.nio.file.*;
import java.util.*;
import app.ads3.AppAdManager;
import app.service.AdLoadingDialog;
import app.ui.callbacks.RewardAdCallback;
import static com.alledex.wifielf.FirstRun.*;
import static org.junit.Assert.*;

/** The ads as the app gets them, the server's config choosing CSJ or TopOn ("sc"). */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AdsTest {
    @Parameter
    public String sc;
    private HttpServer server;

    /**
     * The name pattern labels each run with its source, for example sc=taku.
     */
    @Parameters(name = "sc={0}")
    public static List<String> sources() {
        return List.of("csj", "taku");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void theFirstSplashShowsTheSplashAdAfterConsentAndClosesIntoMain() throws Exception {
        // The start time is taken before the server comes up, so events from the whole flow count.
        long since = System.currentTimeMillis();
        startServerWithSource();
        SplashActivity splash = agreeOnTheFirstSplash();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // A content view with one child that is not the splash layout means the ad view has taken
        // over the screen.
        assertTrue(pumpUntil(() -> content.getChildCount() == 1 && content.getChildAt(0) != splash.viewBinding.getRoot()));
        // No screen starts while the ad shows; Main follows only after the ad closes.
        assertNull(nextStarted(false));
        assertTrue(pumpUntil(() -> nextStarted(false) != null));
        assertEquals(MainActivity.class.getName(), nextStarted(true).getComponent().getClassName());
        assertAdEvents(since, "AD_ON_SHOW splash", "AD_ON_CLOSE splash");
    }

    @Test
    public void tabTapsShowTheInterstitialAndFillTheBannerAndFeedContainers() throws Exception {
        MainActivity main = startMain();
        // since is taken after Main is up, so only ads caused by the tab taps count.
        long since = System.currentTimeMillis();
        main.viewBinding.tabSpeed.performClick();
        idle(600);
        main.viewBinding.tabMine.performClick();
        idle(600);
        assertFalse(main.interstitialRequested);
        SpeedFragment speed = fragment(main, SpeedFragment.class);
        MineFragment mine = fragment(main, MineFragment.class);
        // All four ad boxes, two on each tab, must be visible and hold an ad view.
        for (ViewGroup box : new ViewGroup[] {speed.binding.bannerContainer, speed.binding.feedContainer,
                mine.binding.bannerFrame, mine.binding.feedFrame}) {
            assertTrue(box.getVisibility() == View.VISIBLE && box.getChildCount() > 0);
        }
        assertAdEvents(since, "AD_ON_SHOW insert", "AD_ON_CLOSE insert", "AD_ON_SHOW banner", "AD_ON_SHOW feed");
        // The interstitial preloaded after that close shows in the next Main once this one has finished.
        main.finish();
        // A fresh start time keeps the first Main's interstitial events from satisfying the next
        // check.
        long next = System.currentTimeMillis();
        toMain(new Intent(main, MainActivity.class));
        assertAdEvents(next, "AD_ON_SHOW insert", "AD_ON_CLOSE insert");
    }

    @Test
    public void rewardGatedEntriesOpenTheirFeatureAfterTheRewardAdOrWhenThereIsNone() throws Exception {
        MainActivity main = startMain();
        // The welfare confirm entry still shows and closes a reward ad but opens no screen, so
        // gate returns null.
        assertNull(gate(main, main.getHelper().findViewById(R.id.welfare_confirm)));
        main.viewBinding.tabSpeed.performClick();
        idle(600);
        assertEquals(PingActivity.class.getName(), gate(main, fragment(main, SpeedFragment.class).binding.fourthRewardLayout));
        main.viewBinding.tabMine.performClick();
        idle(600);
        assertEquals(PaySafeActivity.class.getName(), gate(main, fragment(main, MineFragment.class).binding.secondRewardLayout));
        // No ad (slot off, failed request): Mine's (3) and Speed's (4) gate open at once.
        for (int variant : new int[] {3, 4}) {
            // A one-element array lets the lambdas count how often the gated action runs.
            int[] opened = {0};
            AppAdManager.getInstance().showRewardVideo(main, "40199", new RewardAdCallback(() -> opened[0]++, variant), false);
            AdLoadingDialog.getInstance().show(main.getSupportFragmentManager());
            new RewardAdCallback(() -> opened[0]++, variant).onFail(0, "not init");
            idle(0);
            // The count is two, one per callback: the showRewardVideo path and the direct onFail
            // each run the gated action once. The loading dialog shown between them must be gone
            // afterwards.
            assertEquals(2, opened[0]);
            assertNull(main.getSupportFragmentManager().findFragmentByTag("ad_loading"));
        }
    }

    /** Taps a gated entry; returns the screen it opened once the reward ad closed. */
    private String gate(MainActivity main, View entry) throws Exception {
        long since = System.currentTimeMillis();
        entry.performClick();
        // Nothing starts before the ad runs; the screen opens only after the ad closes.
        assertNull(nextStarted(false));
        idle(600);
        assertAdEvents(since, "AD_ON_SHOW reward", "AD_ON_CLOSE reward");
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ad_loading"));
        Intent opened = nextStarted(true);
        return opened == null ? null : opened.getComponent().getClassName();
    }

    /** The local server, its config's source set to sc. */
    private void startServerWithSource() throws Exception {
        // Only the quoted "csj" in the config is replaced, so the csj run uses the config
        // unchanged. The edited copy is written to a temp file, which is passed to startServer.
        server = startServer(Files.writeString(Files.createTempFile("config", ".json"),
                Files.readString(CONFIG).replace("\"csj\"", "\"" + sc + "\"")));
    }

    private MainActivity startMain() throws Exception {
        startServerWithSource();
        return FirstRun.startMain();
    }

    /** The server has each of these ad events ("NAME type") from since on. */
    private static void assertAdEvents(long since, String... expected) throws Exception {
        for (String event : expected) {
            // For example, "AD_ON_CLOSE reward" splits into the name AD_ON_CLOSE and the mediation
            // type reward.
            String[] nameType = event.split(" ");
            // The event text doubles as the failure message. Only presence is checked, not order
            // or count.
            assertNotNull(event, uploaded(e -> e.optLong("evt_time") >= since && e.optString("evt_name").equals(nameType[0])
                    && e.optJSONObject("evt_data").optString("mediation_type").equals(nameType[1])));
        }
    }
}
