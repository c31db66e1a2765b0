/*
 * Robolectric test of the bandwidth test screen. It opens the Speed tab, passes the reward ad and
 * starts the test against the local server's file. It then checks the ping, the two speed peaks
 * the view model kept, and the bandwidth line derived from the download peak.
 */
package com.alledex.wifielf;

import android.widget.TextView;

import com.alledex.wifielf.ui.activities.*;
import com.alledex.wifielf.ui.fragments.SpeedFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;



import static com.alledex.wifielf.FirstRun.*;
import static org.junit.Assert.*;

/** The bandwidth test (Speed tab) against the local server's speed-test file. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void theTestPingsThenShowsTheDownloadAndUploadSpeedsAndTheBandwidthFromTheDownload() throws Exception {
        server = startServer();
        MainActivity main = startMain();
        main.viewBinding.tabSpeed.performClick();
        idle(600);
        fragment(main, SpeedFragment.class).binding.actionButton.performClick();
        idle(600); // the reward ad
        SpeedTestActivity test = Robolectric.buildActivity(SpeedTestActivity.class, nextStarted(true)).setup().get();
        var b = test.viewBinding;
        b.tvStart.performClick();
        // By the time the upload phase is shown, the ping row is expected to be filled already.
        assertTrue(pumpInRealTime(() -> b.statusText.getText().toString().equals("上传速度检测中")));
        assertTrue(b.pingText.getText().toString().matches("\\d+ms"));
        assertTrue(pumpInRealTime(() -> b.bandwidthText.getText().length() > 0));
        // The peaks (KB/s) the transfers measured, shown in units of 2048 KB/s; the bandwidth is the download peak * 8 / 1024.
        int down = test.viewModel.maxDownloadSpeed, up = test.viewModel.maxUploadSpeed;
        assertTrue(down > 0 && up > 0);
        // For example, a download peak of 5120 KB/s is expected as 2.5. The 0.005 tolerance covers
        // rounding in the shown text.
        assertEquals(down / 2048.0, shown(b.downloadSpeedText), 0.005);
        assertEquals(up / 2048.0, shown(b.uploadSpeedText), 0.005);
        // This is integer maths: 5120 * 8 / 1024 = 40, giving 40M. Peaks under 128 KB/s give 0,
        // which Math.max lifts to 1.
        assertEquals("用户相当于" + Math.max(1, down * 8 / 1024) + "M带宽", b.bandwidthText.getText().toString());
        assertEquals("开始上网", b.tvStart.getText().toString());
    }

    private static double shown(TextView speed) {
        // Drops the MB/S unit. Any other unit left in the text makes parseDouble throw and the
        // test fail.
        return Double.parseDouble(speed.getText().toString().replace("MB/S", ""));
    }
}
