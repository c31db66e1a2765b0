/*
 * Builds Home's Wi-Fi list from a scripted scan and connection, then taps each row's action text
 * to check which dialog appears and what it does. Outside sdk blocks a row's connect takes the
 * system-settings path that the test names tie to API 35. Inside sdk(28, ...) it takes the
 * password path. Each test starts the local server through home, and the @After method stops it.
 */
package com.alledex.wifielf;

import android.Manifest;
import android.net.wifi.WifiConfiguration;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.view.View;

import com.alledex.wifielf.databinding.*;
import com.alledex.wifielf.ui.fragments.HomeFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.dialogs.*;

import java.util.List;

import static com.alledex.wifielf.FirstRun.*;
import static com.alledex.wifielf.WifiDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Connecting from a row of Home's Wi-Fi list: the system settings from API 29, the password dialog below. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen: room for the list below the tiles and ads
public class ConnectTest {
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void onApi35ARowsConnectShowsTheDialogThatOpensTheWifiSettings() throws Exception {
        FragmentHomeBinding b = home();
        // Making the settings screen resolvable lets confirm start it; the last test shows confirm
        // starting nothing without this step.
        wifiSettingsResolve();
        action(b, 2).performClick(); // Office
        WifiCommonDialog dialog = (WifiCommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wifi_settings_tip), dialog.viewBinding.contentText.getText().toString());
        dialog.viewBinding.confirmButton.performClick();
        // Confirm both closes the dialog and starts the Wi-Fi settings action.
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted(true).getAction());
    }

    @Test
    public void below29ThePasswordDialogAddsAndEnablesTheNetworkWithTheTypedPassword() throws Exception {
        FragmentHomeBinding b = home();
        sdk(28, () -> {
            action(b, 1).performClick(); // Cafe
            // The dialog's binding is cast to the connect layout to reach its fields.
            DialogConnectBinding c = (DialogConnectBinding) ((WifiDialog) ShadowDialog.getLatestDialog()).binding;
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.connect_wifi_title, "Cafe"), c.title.getText().toString());
            // Confirm stays disabled with no password and with five characters, and the
            // eight-character password enables it.
            assertFalse(c.confirm.isEnabled());
            c.password.setText("12345");
            assertFalse(c.confirm.isEnabled());
            c.password.setText("secret12");
            assertTrue(c.confirm.isEnabled());
            c.confirm.performClick();
        });
        // The typed password becomes the network's key. WifiConfiguration keeps both the SSID and
        // the passphrase inside double quotes, and the BSSID matches the Cafe scan entry.
        WifiConfiguration added = wifi().getConfiguredNetworks().get(0);
        assertEquals(List.of("\"Cafe\"", "02:00:00:00:00:04", "\"secret12\""), List.of(added.SSID, added.BSSID, added.preSharedKey));
        // The new network is the last one enabled, and the boolean passed with it is true.
        assertEquals(Pair.create(added.networkId, true), shadowOf(wifi()).getLastEnabledNetwork());
    }

    @Test
    public void theConnectedRowAsksNothingATapOpensOneDialogAndThePasswordDialogsOwnButtons() throws Exception {
        FragmentHomeBinding b = home();
        // Dialogs already shown are counted first, so the checks below see only new ones.
        int shown = ShadowDialog.getShownDialogs().size();
        action(b, 0).performClick(); // Home, connected
        // The connected row opens nothing at API 28 either.
        sdk(28, () -> action(b, 0).performClick());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // API 35: a second tap while the dialog shows; close; and no settings screen to open.
        action(b, 2).performClick();
        action(b, 2).performClick();
        // Two taps add one dialog, not two.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        WifiCommonDialog dialog = (WifiCommonDialog) ShadowDialog.getLatestDialog();
        dialog.viewBinding.closeImage.performClick();
        assertFalse(dialog.isShowing());
        action(b, 2).performClick();
        ((WifiCommonDialog) ShadowDialog.getLatestDialog()).viewBinding.confirmButton.performClick();
        // No resolvable settings screen was set up in this test, so confirm starts nothing.
        assertNull(nextStarted(true));
        // Below 29: the eye shows then hides the password, an empty one connects nothing, close closes.
        sdk(28, () -> action(b, 1).performClick());
        WifiDialog connect = (WifiDialog) ShadowDialog.getLatestDialog();
        DialogConnectBinding c = (DialogConnectBinding) connect.binding;
        c.passwordToggle.performClick();
        assertFalse(c.password.getTransformationMethod() instanceof PasswordTransformationMethod);
        c.passwordToggle.performClick();
        assertTrue(c.password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The confirm click is forced under API 28 while the password is still empty, and no
        // network may be added.
        sdk(28, c.confirm::performClick);
        assertTrue(wifi().getConfiguredNetworks().isEmpty());
        c.close.performClick();
        assertFalse(connect.isShowing());
    }

    /** Home with location granted, connected to Home, the scan listing Home, Cafe (secured), Office. */
    private FragmentHomeBinding home() throws Exception {
        // Fine location is granted so the fragment may read the scan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only Cafe's entry carries a WPA2 capability, which is why its row reads Password.
        scan("Home/02/[ESS]/-45", "Cafe/04/[WPA2-PSK-CCMP][ESS]/-50", "Office/05/[ESS]/-60");
        connect("Home", "02");
        server = startServer();
        FragmentHomeBinding b = fragment(startMain(), HomeFragment.class).binding;
        assertEquals(List.of("Home Connected", "Cafe Password", "Office Connect"), rows(b.wifiRecyclerView));
        return b;
    }

    private static View action(FragmentHomeBinding b, int row) {
        // getChildAt counts laid-out rows, so indexes 0 to 2 match the list only while all three
        // rows are laid out from the top, which the tall screen qualifier provides.
        return b.wifiRecyclerView.getChildAt(row).findViewById(R.id.actionText);
    }
}
