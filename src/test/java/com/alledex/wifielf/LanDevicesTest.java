/*
 * Checks the LAN device sweep screen reached from Home's tile. With a fake Wi-Fi connection on a
 * loopback address, the sweep lists the whole /24 and marks this device once; with no Wi-Fi, or
 * with no address, it tips or lists nothing. openFromTheTile starts the server and Main, then
 * tapTile turns location on, lets the Wi-Fi broadcast land, taps the tile and builds the screen
 * from the started intent. tapTile fills told between create and start, so that its first element
 * can later be compared with the final row count.
 */
package com.alledex.wifielf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.*;
import android.net.wifi.*;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alledex.wifielf.ui.activities.*;
import com.alledex.wifielf.ui.fragments.HomeFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.net.InetAddress;
import java.util.List;
import java.util.stream.*;

import app.model.Header;

import static com.alledex.wifielf.FirstRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The LAN devices screen, opened from its Home tile; the Wi-Fi address is only ever set in 127.0.0.0/8. */
@RunWith(RobolectricTestRunner.class)
public class LanDevicesTest {
    private HttpServer server;
    /**
     * Filled by rowsTold on the adapter in tapTile; only its first element is read.
     */
    private int[] told;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void theSweepListsTheDevicesThatAnswerWithTheirCountThisDeviceMarkedOnce() throws Exception {
        WifiDevice.connect("Lab", "01", "127.0.0.5"); // its /24: every loopback address answers ping
        NetRubbingActivity rubbing = openFromTheTile();
        var b = rubbing.viewBinding;
        // The loading view going away marks the end of the sweep.
        assertTrue(pumpUntil(() -> b.loadingView.getVisibility() == View.GONE));
        assertEquals(List.of("254", "Lab"), List.of(b.deviceCountText.getText().toString(), b.searchTextView.getText().toString()));
        List<Header> rows = rubbing.adapter.getItems();
        // Exactly one row is required, and its key is the device's own address, so this device is
        // never listed twice.
        assertEquals(List.of("127.0.0.5"), rows.stream().filter(h -> h.required).map(h -> h.key).toList());
        assertEquals(IntStream.rangeClosed(1, 254).filter(i -> i != 5).mapToObj(i -> "127.0.0." + i).collect(Collectors.toSet()),
                rows.stream().filter(h -> !h.required).map(h -> h.key).collect(Collectors.toSet()));
        // The number of rows reported through the adapter must match the rows it finally holds.
        assertEquals(rows.size(), told[0]);
        ViewGroup list = b.recyclerView;
        // measure with 0, 0 is an unspecified spec; the fixed 320 by 1000 layout then binds the
        // first rows as children so their texts can be read.
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        // The first row shows the SSID with a marker and the device's address; the second row is
        // shown by a host name rather than an address.
        assertEquals(List.of("Lab (当前设备)", "127.0.0.5", "router.ctc"), List.of(text(list.getChildAt(0), R.id.nameText),
                text(list.getChildAt(0), R.id.infoText), text(list.getChildAt(1), R.id.nameText)));
    }

    @Test
    public void withoutWifiTheTileTipsAndWithoutAnAddressTheScreenListsNothing() throws Exception {
        // Wi-Fi is broadcast as off before Main starts, so Home knows of no Wi-Fi when the tile is
        // tapped.
        WifiDevice.broadcast(false);
        server = startServer();
        MainActivity main = startMain();
        fragment(main, HomeFragment.class).binding.rubbing.performClick();
        assertEquals(main.getString(R.string.tip_not_wifi), ShadowToast.getTextOfLatestToast());
        // The tip takes the place of the screen: nothing is started.
        assertNull(nextStarted(true));
        WifiDevice.connect("Lab", "01"); // connected, but no address yet: nothing is pinged
        var b = tapTile(main).viewBinding;
        assertTrue(pumpUntil(() -> b.loadingView.getVisibility() == View.GONE));
        // Both the adapter and the count text must report zero.
        assertEquals(List.of(0, "0"), List.of(b.recyclerView.getAdapter().getItemCount(), b.deviceCountText.getText().toString()));
    }

    private NetRubbingActivity openFromTheTile() throws Exception {
        server = startServer();
        return tapTile(startMain());
    }

    private NetRubbingActivity tapTile(MainActivity main) {
        // Location must be on before the tile is tapped, which happens right after this.
        shadowOf(main.getSystemService(LocationManager.class)).setLocationEnabled(true);
        idle(100); // the Wi-Fi broadcast reaches Home
        fragment(main, HomeFragment.class).binding.rubbing.performClick();
        Intent opened = nextStarted(true);
        assertEquals(NetRubbingActivity.class.getName(), opened.getComponent().getClassName());
        // Only create runs here, so told is attached before start, postCreate and resume can add
        // any rows.
        var screen = Robolectric.buildActivity(NetRubbingActivity.class, opened).create();
        told = rowsTold(screen.get().adapter);
        return screen.start().postCreate(null).resume().visible().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
