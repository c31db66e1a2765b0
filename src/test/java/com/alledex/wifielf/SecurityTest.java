/*
 * Robolectric tests of the security check screen reached from the Home tile, run against a played
 * Wi-Fi connection and the local HTTP server. The first test gives a loopback address so the
 * device sweep pings real loopback hosts, then checks every result row, walks the four follow-up
 * buttons and turns the guard on to see the next check report it. The second gives no address and
 * stops the server early, so the check must end with zero counts, then plants guard values in MMKV
 * to test the day count.
 */
package com.alledex.wifielf;

import android.app.*;
import android.content.Intent;
import android.location.LocationManager;
import android.net.*;
import android.net.wifi.*;
import android.view.View;

import com.alledex.wifielf.ui.activities.*;
import com.alledex.wifielf.ui.fragments.HomeFragment;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.net.InetAddress;
import java.util.List;


import static com.alledex.wifielf.FirstRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The security check (Home tile) on a connected Wi-Fi network, its speed row measured on the local server. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    /**
     * The BSSID that connect("\"Home\"", "01") gives the played connection, so storing it as
     * sp_guard_bssid marks the current network as the guarded one.
     */
    static final String BSSID = "02:00:00:00:00:01";
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void theCheckShowsTheRowsSpeedAndScoreAndEachFollowUpOpensItsScreenAfterTheAd() throws Exception {
        connect("127.0.5.9");
        server = startServer();
        MainActivity main = startMain();
        SecurityActivity check = open(main, SecurityActivity.class);
        var b = check.viewBinding;
        assertTrue(pumpInRealTime(() -> b.resultLayout.getVisibility() == View.VISIBLE));
        // Pulls the digits out of the signal text. If the text does not match the pattern,
        // replaceAll leaves it whole and parseInt throws, which fails the test.
        int signal = Integer.parseInt(b.signalText.getText().toString().replaceAll("当前(\\d+)%", "$1"));
        assertTrue(signal >= 40 && signal < 100);
        assertEquals("253台设备连接", b.devicesText.getText().toString()); // 127.0.5.1-254 but its own .9: every loopback address answers ping
        int peak = check.viewModel.peakSpeedKBps; // KB/s, from the download of the speed-test file
        // The expected text below is built in MB/s, so the peak must be at least 1024 KB/s; for
        // example, 3584 KB/s formats as 3.5MB/s.
        assertTrue(peak >= 1024);
        String speed = String.format("%.1fMB/s", peak / 1024f);
        assertEquals(speed, b.speedText.getText().toString());
        assertEquals("经过4项安全检测，网速为" + speed, b.resultSummaryText.getText().toString());
        assertEquals("未保护", b.guardText.getText().toString());
        int score = Integer.parseInt(b.scoreText.getText().toString());
        assertTrue(score >= 80 && score < 100);
        // Buttons and screens pair by index, so the two lists must keep the same order.
        List<View> buttons = List.of(b.btnEnhance, b.btnRubbing, b.btnSpeed, b.btnGuard);
        List<Class<?>> screens = List.of(WifiEnhanceActivity.class, NetRubbingActivity.class, SpeedTestActivity.class, WifiGuardActivity.class);
        // After the loop this holds the last started intent, the guard screen's, which is reused
        // below to build WifiGuardActivity.
        Intent guard = null;
        for (int i = 0; i < 4; i++) {
            buttons.get(i).performClick();
            // Nothing is started by the tap itself; the screen is expected only after the 600 ms
            // given to the reward ad.
            assertNull(nextStarted(false));
            idle(600); // the reward ad
            guard = nextStarted(true);
            assertEquals(screens.get(i).getName(), guard.getComponent().getClassName());
        }
        // The guard turned on there: the next check shows this network as guarded since today.
        Robolectric.buildActivity(WifiGuardActivity.class, guard).setup().get().binding.btnConnect.performClick();
        idle(600);
        var again = open(main, SecurityActivity.class).viewBinding;
        assertTrue(pumpUntil(() -> again.guardDoneIcon.getVisibility() == View.VISIBLE));
        assertEquals("Home已保护1天", again.guardText.getText().toString());
    }

    @Test
    public void withoutAddressOrSpeedServerTheCheckStillEndsAndTheGuardCountsOnlyTheStoredNetworkInWholeDays() throws Exception {
        // No address, so getIpAddress reports 0, open() skips waiting for the sweep, and the
        // device count stays 0.
        connect();
        server = startServer();
        MainActivity main = startMain();
        // Stopped once Main is up, so the speed download finds no server and the speed rows show
        // 0KB/s.
        server.stop(0);
        MMKV kv = MMKV.defaultMMKV();
        kv.putBoolean("sp_have_open_guard", true);
        // Guard turned on 3 days and 1 hour ago (259,200,000 + 3,600,000 ms); the expected 3天
        // shows the extra hour does not add a day.
        kv.putLong("sp_guard_open_time", System.currentTimeMillis() - 3 * 86_400_000L - 3_600_000L);
        // A BSSID ending in :02 differs from the connected :01, so the first check shows the
        // network as unguarded despite the stored flag.
        kv.putString("sp_guard_bssid", "0a:00:00:00:00:02");
        var b = open(main, SecurityActivity.class).viewBinding;
        assertTrue(pumpUntil(() -> b.resultLayout.getVisibility() == View.VISIBLE));
        assertEquals(List.of("0台设备连接", "0KB/s", "经过4项安全检测，网速为0KB/s", "未保护"), List.of(b.devicesText.getText().toString(),
                b.speedText.getText().toString(), b.resultSummaryText.getText().toString(), b.guardText.getText().toString()));
        // Now the stored BSSID matches the connection, so only the second check counts the days.
        kv.putString("sp_guard_bssid", BSSID);
        var again = open(main, SecurityActivity.class).viewBinding;
        assertTrue(pumpUntil(() -> again.guardDoneIcon.getVisibility() == View.VISIBLE));
        assertEquals("Home已保护3天", again.guardText.getText().toString());
    }

    /** Wi-Fi "Home" connected with this address (none if not given) and location on, as the system reports them. */
    static void connect(String... address) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(true);
        WifiDevice.connect("\"Home\"", "01", address);
    }

    /** Taps the Home tile of this screen (security check or guard) and builds the screen; waits out the check's device sweep. */
    static <T extends Activity> T open(MainActivity main, Class<T> screen) throws Exception {
        // Taps the security tile for SecurityActivity and the guard tile for any other class, then
        // builds the activity from the intent that the tap started.
        var h = fragment(main, HomeFragment.class).binding;
        (screen == SecurityActivity.class ? h.security : h.guard).performClick();
        T opened = Robolectric.buildActivity(screen, nextStarted(true)).setup().get();
        // The sweep pings on threads of its own; the check's steps wait (main clock held) until it has counted.
        boolean address = main.getSystemService(WifiManager.class).getConnectionInfo().getIpAddress() != 0;
        // Up to 500 rounds of 20 ms, about 10 seconds. The loop ends early once the device count
        // is non-zero, and it never runs for the guard screen or without an address. If the sweep
        // finds nobody, the loop runs out and returns the screen anyway.
        for (int i = 0; i < 500 && address && opened instanceof SecurityActivity check && check.getDeviceCount() == 0; i++) {
            Thread.sleep(20);
            idle(0);
        }
        return opened;
    }
}
