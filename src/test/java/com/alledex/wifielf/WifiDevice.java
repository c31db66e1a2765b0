/*
 * Test helpers that play the device's Wi-Fi through Robolectric shadows. They cover the scan list,
 * the connection info with a sticky network-state broadcast, whether the Wi-Fi settings screen
 * resolves, and a temporary SDK level. Another helper reads the rows of Home's list as text. There
 * are only static methods; the state they set lives in the shadows and in WifiHelper.
 */
package com.alledex.wifielf;

import android.content.*;
import android.net.*;
import android.net.wifi.*;
import android.os.Build;
import android.provider.Settings;
import android.view.*;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.*;

import app.wifi.WifiHelper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device's Wi-Fi as the tests play it (PROJECT.md, "Playing the device"), and Home's list as shown. */
final class WifiDevice {
    private WifiDevice() {
    }

    /** WifiHelper is process-wide: the connection a test played would outlive it (FirstRun.startServer forgets it). */
    static void forgetWifi() {
        WifiHelper.INSTANCE.setConnected(false);
        WifiHelper.INSTANCE.setWifiInfo(null);
        WifiHelper.ssid = "";
        WifiHelper.bssid = "";
    }

    static WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /** The scan, each "ssid/bssid end/capabilities/level". */
    static void scan(String... results) {
        List<ScanResult> list = new ArrayList<>();
        for (String r : results) {
            // For example, "Home/01/[WPA2-PSK]/-50" gives SSID Home, BSSID 02:00:00:00:00:01,
            // those capabilities and level -50. An SSID holding "/" would split wrongly, and a
            // non-numeric level makes parseInt throw.
            String[] f = r.split("/");
            // Every result gets 2412 MHz, a 2.4 GHz channel.
            list.add(ShadowScanResult.newInstance(f[0], "02:00:00:00:00:" + f[1], f[2], Integer.parseInt(f[3]), 2412));
        }
        // Replaces the whole scan list, so each call must name every network.
        shadowOf(wifi()).setScanResults(list);
    }

    /** Connected to ssid with this BSSID and, if given, this address: only ever a loopback one (no sweep outside 127.0.0.0/8). */
    static void connect(String ssid, String bssidEnd, String... address) throws UnknownHostException {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("02:00:00:00:00:" + bssidEnd);
        if (address.length > 0) {
            assertTrue(address[0].startsWith("127."));
            // The address is a literal, so getByName parses it without a DNS lookup.
            shadowOf(info).setInetAddress(InetAddress.getByName(address[0]));
        }
        shadowOf(wifi()).setConnectionInfo(info);
        // Broadcast after the info is set, so receivers that read the connection info see this
        // one.
        broadcast(true);
    }

    static void broadcast(boolean connected) {
        // Both the detailed and the coarse state follow the connected flag; the type is Wi-Fi and
        // it is marked available.
        NetworkInfo network = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // Sticky, so a receiver registered after this call still gets the last state.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, network));
    }

    /** The system's Wi-Fi settings screen, which a branch opens only where it resolves. */
    static void wifiSettingsResolve() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_WIFI_SETTINGS),
                ShadowResolveInfo.newResolveInfo("Settings", "com.android.settings", "Settings"));
    }

    /** Runs as on an older Android, restored after. */
    static void sdk(int level, Runnable run) {
        int was = Build.VERSION.SDK_INT;
        // Overwritten through reflection, and restored in finally even when run throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
        try {
            run.run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", was);
        }
    }

    /** Each row on screen as "name action". */
    static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row needs titleText and actionText TextViews, or this line throws; their texts
            // are joined with one space.
            rows.add(((TextView) row.findViewById(R.id.titleText)).getText() + " " + ((TextView) row.findViewById(R.id.actionText)).getText());
        }
        return rows;
    }
}
