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
import org.robolectric.util.ReflectionHelpers;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import app.ads3.AdManager2;
import app.common.*;
import app.service.AdConfig;
import app.ui.callbacks.AdCallback;
import devserver.ConfigServer;
import static com.alledex.wifielf.FirstRun.*;
import static org.junit.Assert.*;

/** The ads as the app gets them, the server's config choosing CSJ or TopOn ("sc"). */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AdsTest {
    @Parameter
    public String sc;
    private HttpServer server;
    private Path events;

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
        long since = System.currentTimeMillis();
        SplashActivity splash = agreeOnTheFirstSplash();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertTrue(pumpUntil(() -> content.getChildCount() == 1 && content.getChildAt(0) != splash.viewBinding.getRoot()));
        assertNull(nextStarted(false));
        assertTrue(pumpUntil(() -> nextStarted(false) != null));
        assertEquals(MainActivity.class.getName(), nextStarted(true).getComponent().getClassName());
        assertAdEvents(since, "AD_ON_SHOW splash", "AD_ON_CLOSE splash");
    }

    @Test
    public void tabTapsShowTheInterstitialAndFillTheBannerAndFeedContainers() throws Exception {
        MainActivity main = startMain();
        long since = System.currentTimeMillis();
        main.viewBinding.tabSpeed.performClick();
        idle(600);
        main.viewBinding.tabMine.performClick();
        idle(600);
        assertFalse(main.interstitialRequested);
        SpeedFragment speed = fragment(main, SpeedFragment.class);
        MineFragment mine = fragment(main, MineFragment.class);
        for (ViewGroup box : new ViewGroup[] {speed.binding.rlNativeAdContainer, speed.binding.rlSplashAdContainer,
                mine.binding.mineFeedAd, mine.binding.mineSplashAd}) {
            assertTrue(box.getVisibility() == View.VISIBLE && box.getChildCount() > 0);
        }
        assertAdEvents(since, "AD_ON_SHOW insert", "AD_ON_CLOSE insert", "AD_ON_SHOW banner", "AD_ON_SHOW feed");
    }

    @Test
    public void rewardGatedEntriesOpenTheirFeatureAfterTheRewardAdOrWhenThereIsNone() throws Exception {
        MainActivity main = startMain();
        assertNull(gate(main, main.getHelper().findViewById(R.id.welfare_confirm)));
        main.viewBinding.tabSpeed.performClick();
        idle(600);
        assertEquals(PingActivity.class.getName(), gate(main, fragment(main, SpeedFragment.class).binding.fourthRewardLayout));
        main.viewBinding.tabMine.performClick();
        idle(600);
        assertEquals(PaySafeActivity.class.getName(), gate(main, fragment(main, MineFragment.class).binding.secondRewardLayout));
        // No ad (slot off, failed request): Mine's (3) and Speed's (4) gate open at once.
        for (int variant : new int[] {3, 4}) {
            int[] opened = {0};
            AdManager2.getInstance().showRewardVideo(main, "40199", new AdCallback(() -> opened[0]++, variant), false);
            AdConfig.getInstance().show(main.getSupportFragmentManager());
            new AdCallback(() -> opened[0]++, variant).onFail(0, "not init");
            idle(0);
            assertEquals(2, opened[0]);
            assertNull(main.getSupportFragmentManager().findFragmentByTag("ad_loading"));
        }
    }

    /** Taps a gated entry; returns the screen it opened once the reward ad closed. */
    private String gate(MainActivity main, View entry) throws Exception {
        long since = System.currentTimeMillis();
        entry.performClick();
        assertNull(nextStarted(false));
        idle(600);
        assertAdEvents(since, "AD_ON_SHOW reward", "AD_ON_CLOSE reward");
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ad_loading"));
        Intent opened = nextStarted(true);
        return opened == null ? null : opened.getComponent().getClassName();
    }

    /** Serves the config with this sc, then the first run: splash, config, consent. */
    private SplashActivity agreeOnTheFirstSplash() throws Exception {
        // Process-wide: the config holders and the quick-tap guard (its last tap may be ahead of this clock).
        resetConfig();
        ReflectionHelpers.setStaticField(AdGate.class, "lastClickTime", 0L);
        Path config = Files.writeString(Files.createTempFile("config", ".json"),
                Files.readString(CONFIG).replace("\"csj\"", "\"" + sc + "\""));
        events = Files.createTempFile("events", ".jsonl");
        server = ConfigServer.start(config, events);
        return FirstRun.agreeOnTheFirstSplash();
    }

    private MainActivity startMain() throws Exception {
        agreeOnTheFirstSplash();
        assertTrue(pumpUntil(() -> nextStarted(false) != null));
        return toMain(nextStarted(true));
    }

    /** Uploads the event queue until the server has the expected ad events ("NAME type") since then. */
    private void assertAdEvents(long since, String... expected) throws Exception {
        List<String> got = new ArrayList<>();
        for (int i = 0; i < 250 && !got.containsAll(List.of(expected)); i++) {
            AppEventManager.getInstance().getDispatcher().flush();
            Thread.sleep(20);
            idle(0);
            got.clear();
            Matcher m = Pattern.compile("\"evt_time\":(\\d+),\"evt_name\":\"(AD_\\w+)\"[^}]*\"mediation_type\":\"(\\w+)\"")
                    .matcher(Files.readString(events));
            while (m.find()) {
                if (Long.parseLong(m.group(1)) >= since) {
                    got.add(m.group(2) + " " + m.group(3));
                }
            }
        }
        assertTrue(got.toString(), got.containsAll(List.of(expected)));
    }
}
