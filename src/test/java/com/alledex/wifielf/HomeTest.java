/*
 * Covers the Home fragment as Main shows it after a first run. The simulated device's scan,
 * connection, Wi-Fi switch and location are set before main starts the server and the app. Each
 * test reads the fragment's binding: the SSID line, the panel that replaces the list when Wi-Fi is
 * off or location is missing, the scan rows and ad containers, and the tiles. A tile tap either
 * shows a toast, shows a dialog or starts a screen. Started intents are taken with nextStarted, so
 * an earlier start never leaks into a later check.
 */
package com.alledex.wifielf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.*;
import android.widget.TextView;

import com.alledex.wifielf.databinding.FragmentHomeBinding;
import com.alledex.wifielf.ui.activities.*;
import com.alledex.wifielf.ui.fragments.HomeFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import app.dialogs.WifiCommonDialog;

import java.util.*;

import static com.alledex.wifielf.FirstRun.*;
import static com.alledex.wifielf.WifiDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab as Main shows it from the first run, with the device's Wi-Fi and location set before. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen: room for the list below the tiles and ads
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void homeShowsTheSsidAndTheScanStrongestFirstOneRowPerNameTheConnectedMarkedAndBothAds() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Expected rows drop the nameless entry and the weaker Cafe, and sort by signal: Home at
        // -45, Cafe at -50, Office at -60.
        scan("Cafe/01/[WPA2-PSK-CCMP][ESS]/-70", "Home/02/[ESS]/-45", "/03/[ESS]/-30", "Cafe/04/[WPA2-PSK-CCMP][ESS]/-50", "Office/05/[ESS]/-60");
        connect("Home", "02");
        var b = home(main()).binding;
        assertEquals(List.of("Home", View.GONE), List.of(b.ssidText.getText().toString(), b.noWifiOrPermissionLayout.getVisibility()));
        // The connected network reads Connected, a secured one Password and an open one Connect.
        assertEquals(List.of("Home Connected", "Cafe Password", "Office Connect"), rows(b.wifiRecyclerView));
        // Both banners must be visible and hold a child.
        for (ViewGroup box : new ViewGroup[] {b.bannerContainer, b.secondBannerContainer}) {
            assertTrue(box.getVisibility() == View.VISIBLE && box.getChildCount() > 0);
        }
    }

    @Test
    public void wifiOffShowsItsPanelWhoseButtonTurnsWifiOnAndTilesOneToFourOnlyTip() throws Exception {
        // Wi-Fi is switched off and the broadcast sent, so the app's receiver sees it before Main
        // starts.
        wifi().setWifiEnabled(false);
        broadcast(false);
        var b = home(main()).binding;
        assertEquals(List.of(View.VISIBLE, s(R.string.home_wifi_off), s(R.string.home_open_wifi)), panel(b));
        // API 29+: the Wi-Fi settings, where they resolve; below: Wi-Fi on at once.
        b.tvOpen.performClick();
        // While the Wi-Fi settings do not resolve, the button starts nothing.
        assertNull(nextStarted(true));
        wifiSettingsResolve();
        b.tvOpen.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted(true).getAction());
        assertFalse(wifi().isWifiEnabled());
        // Under API 28 the same button turns Wi-Fi on directly.
        sdk(28, b.tvOpen::performClick);
        assertTrue(wifi().isWifiEnabled());
        // Each of the four tiles must raise exactly one toast and start nothing.
        for (View tile : new View[] {b.enhance, b.security, b.guard, b.rubbing}) {
            int toasts = ShadowToast.shownToastCount();
            tile.performClick();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(s(R.string.tip_not_wifi), ShadowToast.getTextOfLatestToast());
            assertNull(nextStarted(true));
        }
    }

    @Test
    public void withoutLocationThePanelsDialogRequestsItAndTheGrantOrATabReturnListsTheScan() throws Exception {
        scan("Home/02/[ESS]/-45", "Cafe/04/[ESS]/-50");
        connect("Home", "02");
        MainActivity main = main();
        var b = home(main).binding;
        // The location permission is not granted, so the SSID line shows the no-permission text
        // instead of the network name.
        assertEquals(s(R.string.no_permission), b.ssidText.getText().toString());
        assertEquals(List.of(View.VISIBLE, s(R.string.home_no_permission), s(R.string.home_grant)), panel(b));
        b.tvOpen.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(s(R.string.permission_location_tip), ((TextView) ask.findViewById(R.id.permission_content)).getText().toString());
        // Closing the explanation dialog requests nothing.
        ask.findViewById(R.id.permission_close).performClick();
        assertNull(nextStarted(true));
        b.tvOpen.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.permission_confirm).performClick();
        // The permission request arrives as a started intent whose extras name the permissions.
        Intent request = nextStarted(true);
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, names);
        shadowOf(app).grantPermissions(names);
        // The grant is fed back as that request's result; after 100 ms of looper time the list
        // shows the scan.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {PackageManager.PERMISSION_GRANTED}));
        idle(100);
        assertEquals(List.of("Home", View.GONE), List.of(b.ssidText.getText().toString(), b.noWifiOrPermissionLayout.getVisibility()));
        assertEquals(List.of("Home Connected", "Cafe Connect"), rows(b.wifiRecyclerView));
        // Back on the tab more than a second later: the new scan.
        scan("Cafe/04/[ESS]/-40", "Home/02/[ESS]/-45");
        main.viewBinding.tabSpeed.performClick();
        Thread.sleep(1100); // Main times it with the wall clock
        main.viewBinding.tabHome.performClick();
        idle(100);
        // The new scan is listed strongest first: Cafe at -40, then Home at -45.
        assertEquals(List.of("Cafe Connect", "Home Connected"), rows(b.wifiRecyclerView));
    }

    @Test
    public void eachTileOpensItsScreenOnceLocationServicesAreOn() throws Exception {
        connect("Home", "02");
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With location services off, the first tile shows the GPS hint dialog instead of starting
        // a screen.
        shadowOf(location).setLocationEnabled(false);
        var b = home(main()).binding;
        b.netCheck.performClick();
        WifiCommonDialog ask = (WifiCommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(s(R.string.hint_no_gps), ask.viewBinding.contentText.getText().toString());
        assertNull(nextStarted(true));
        ask.viewBinding.confirmButton.performClick();
        // Confirming the dialog opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted(true).getAction());
        shadowOf(location).setLocationEnabled(true);
        View[] tiles = {b.netCheck, b.enhance, b.security, b.guard, b.rubbing};
        // Tiles and the screens they start, paired by index.
        Class<?>[] screens = {NetCheckActivity.class, WifiEnhanceActivity.class, SecurityActivity.class, WifiGuardActivity.class,
                NetRubbingActivity.class};
        for (int i = 0; i < 5; i++) {
            idle(600); // past AdGate's 500 ms
            tiles[i].performClick();
            assertEquals(screens[i].getName(), nextStarted(true).getComponent().getClassName());
        }
    }

    private MainActivity main() throws Exception {
        server = startServer();
        return startMain();
    }

    private static HomeFragment home(MainActivity main) {
        return fragment(main, HomeFragment.class);
    }

    private String s(int id) {
        return app.getString(id);
    }

    /** The panel over the list: shown, its tip and its button. */
    private static List<Object> panel(FragmentHomeBinding b) {
        return List.of(b.noWifiOrPermissionLayout.getVisibility(), b.noWifiTip.getText().toString(), b.tvOpen.getText().toString());
    }
}
