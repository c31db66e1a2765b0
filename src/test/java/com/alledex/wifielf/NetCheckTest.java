/*
 * Opens the network check from Home's tile with location turned on and follows its display. While
 * the check runs, the animation and the checking text show; at the end the three results and the
 * action appear, and tapping the action starts the check again. visibility maps views to their
 * visibility constants, so a whole screen state is compared in one assertion.
 */
package com.alledex.wifielf;

import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.alledex.wifielf.ui.activities.MainActivity;
import com.alledex.wifielf.ui.activities.NetCheckActivity;
import com.alledex.wifielf.ui.fragments.HomeFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;


import static com.alledex.wifielf.FirstRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The network check, opened from its Home tile. */
@RunWith(RobolectricTestRunner.class)
public class NetCheckTest {
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void theCheckEndsWithCheckAgainWhichRunsItAgain() throws Exception {
        // Location is turned on for the application before Main starts, so the tile finds it on
        // when it is tapped.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(true);
        server = startServer();
        MainActivity main = startMain();
        fragment(main, HomeFragment.class).binding.netCheck.performClick();
        Intent opened = nextStarted(true);
        assertEquals(NetCheckActivity.class.getName(), opened.getComponent().getClassName());

        var b = Robolectric.buildActivity(NetCheckActivity.class, opened).setup().get().viewBinding;
        assertEquals(List.of(View.VISIBLE, View.VISIBLE, View.GONE), visibility(b.lottieView, b.tvChecking, b.tvAction));
        // The action appearing marks the end of the check.
        assertTrue(pumpUntil(() -> b.tvAction.getVisibility() == View.VISIBLE));
        assertEquals(List.of(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE),
                visibility(b.lottieView, b.tvChecking, b.tvResult1, b.tvResult2, b.tvResult3));
        b.tvAction.performClick();
        // Right after the tap, the first step's loader shows and the first result is hidden again,
        // so the check restarts from its first step.
        assertEquals(List.of(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE),
                visibility(b.lottieView, b.tvChecking, b.tvAction, b.ivLoading1, b.tvResult1));
    }

    private static List<Integer> visibility(View... views) {
        return java.util.Arrays.stream(views).map(View::getVisibility).toList();
    }
}
