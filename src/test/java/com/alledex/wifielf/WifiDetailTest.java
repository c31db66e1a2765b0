/*
 * Robolectric test of the network detail screen. It plays a scan of two networks with no
 * connection and opens the second row of the Home list. It then removes that network on the detail
 * screen and expects a toast and the screen to close.
 */
package com.alledex.wifielf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alledex.wifielf.ui.activities.MainActivity;
import com.alledex.wifielf.ui.activities.WifiDetailActivity;
import com.alledex.wifielf.ui.fragments.HomeFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.alledex.wifielf.FirstRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The network detail screen, opened from a row of the Home list. */
@RunWith(RobolectricTestRunner.class)
public class WifiDetailTest {
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void removeOnTheDetailScreenToastsAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Home (…:01, WPA2, -50 dBm) and Cafe (…:02, open, -70 dBm).
        WifiDevice.scan("Home/01/[WPA2-PSK]/-50", "Cafe/02/[ESS]/-70");
        // Reports Wi-Fi as disconnected, so neither scanned network is the connected one.
        WifiDevice.broadcast(false);
        server = startServer();
        MainActivity main = startMain();
        RecyclerView list = fragment(main, HomeFragment.class).binding.wifiRecyclerView;
        // RecyclerView creates row views only during layout, so without measure and layout
        // getChildAt would return null. Zero specs mean an unspecified size.
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        list.getChildAt(1).performClick();
        Intent opened = nextStarted(true);
        assertEquals(WifiDetailActivity.class.getName(), opened.getComponent().getClassName());

        WifiDetailActivity detail = Robolectric.buildActivity(WifiDetailActivity.class, opened).setup().get();
        assertEquals("Cafe", detail.viewBinding.ssidText.getText().toString()); // the weaker of the two, second in the list
        detail.viewBinding.actionButton.performClick();
        // Taps confirm in the dialog that the action button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_confirm_button).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(detail.getString(R.string.uninstall_success), ShadowToast.getTextOfLatestToast());
    }
}
