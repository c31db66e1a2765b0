/*
 * Checks the Wi-Fi guard screen's on and off states as stored in MMKV's default instance under
 * three keys: the on flag, the start time and the network's BSSID. start connects the simulated
 * device, then starts the server and the first run up to Main; open returns a built guard screen
 * whose binding the tests read. The first test turns the guard on through the reward ad and off
 * again. The second test seeds the store with older start times to check the day count and the
 * expiry after seven days.
 */
package com.alledex.wifielf;

import android.view.View;

import com.alledex.wifielf.ui.activities.*;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.text.SimpleDateFormat;
import java.util.*;

import static com.alledex.wifielf.FirstRun.*;
import static com.alledex.wifielf.SecurityTest.*;
import static org.junit.Assert.*;

/** The Wi-Fi guard (Home tile) on the connected network: on after the reward ad, 7 days, off. */
@RunWith(RobolectricTestRunner.class)
public class GuardTest {
    private static final long DAY = 86_400_000L;
    private HttpServer server;
    /**
     * The default MMKV instance, which the tests both read and seed.
     */
    private final MMKV kv = MMKV.defaultMMKV();

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void onAfterTheAdStoresTheGuardAndShowsItsDaysAndEndThenOffClearsIt() throws Exception {
        MainActivity main = start();
        WifiGuardActivity guard = open(main, WifiGuardActivity.class);
        var g = guard.binding;
        assertEquals(View.VISIBLE, g.btnConnect.getVisibility());
        // Taken before the tap, so the stored start time can be bounded between this value and the
        // time after the ad.
        long before = System.currentTimeMillis();
        g.btnConnect.performClick();
        // Nothing is stored until the reward ad finishes.
        assertFalse(kv.decodeBool("sp_have_open_guard", false));
        idle(600); // the reward ad
        long since = kv.decodeLong("sp_guard_open_time", 0L);
        assertTrue(kv.decodeBool("sp_have_open_guard", false) && since >= before && since <= System.currentTimeMillis());
        assertEquals(BSSID, kv.decodeString("sp_guard_bssid", ""));
        assertShows(guard, 1, since);
        // The off button shows only after the screen's steps have run, so the looper is pumped
        // until it does.
        assertTrue(pumpUntil(() -> g.btnDisable.getVisibility() == View.VISIBLE)); // after the steps
        g.btnDisable.performClick();
        idle(600);
        // Off must write false, 0 and an empty string; each read uses a default that differs from
        // these, so a missing key would fail the check.
        assertEquals(List.of(false, 0L, ""), List.of(kv.decodeBool("sp_have_open_guard", true),
                kv.decodeLong("sp_guard_open_time", -1L), kv.decodeString("sp_guard_bssid", "-")));
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(g.btnConnect.getVisibility(), g.bindingStatusLv.getVisibility()));
    }

    @Test
    public void aStartWithinSevenDaysShowsItsWholeDaysAndOneEightDaysAgoTurnsTheGuardOff() throws Exception {
        MainActivity main = start();
        // 3 days and 1 hour ago, which is 3 whole days.
        long since = System.currentTimeMillis() - 3 * DAY - 3_600_000L;
        kv.putBoolean("sp_have_open_guard", true);
        kv.putLong("sp_guard_open_time", since);
        kv.putString("sp_guard_bssid", BSSID);
        assertShows(open(main, WifiGuardActivity.class), 3, since);
        // Eight days ago is past the 7-day span, so opening the screen again turns the guard off
        // and clears all three values.
        kv.putLong("sp_guard_open_time", System.currentTimeMillis() - 8 * DAY);
        var g = open(main, WifiGuardActivity.class).binding;
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(g.btnConnect.getVisibility(), g.bindingStatusLv.getVisibility()));
        assertEquals(List.of(false, 0L, ""), List.of(kv.decodeBool("sp_have_open_guard", true),
                kv.decodeLong("sp_guard_open_time", -1L), kv.decodeString("sp_guard_bssid", "-")));
    }

    private MainActivity start() throws Exception {
        connect();
        server = startServer();
        return startMain();
    }

    /** The on state: these days since the start, and the end 7 days after it. */
    private static void assertShows(WifiGuardActivity guard, int days, long since) {
        var g = guard.binding;
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(g.bindingStatusLv.getVisibility(), g.btnConnect.getVisibility()));
        assertEquals(guard.getString(R.string.run_days, days), g.guardDays.getText().toString());
        // The end is the start plus 7 days, formatted as month-day in the default locale, as the
        // screen shows it.
        String end = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(since + 7 * DAY));
        assertEquals(guard.getString(R.string.until_time, end), g.guardTimeout.getText().toString());
    }
}
