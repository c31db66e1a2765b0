/*
 * Robolectric test of app start-up. It checks what MainApp.onCreate left in MMKV and in the event
 * and ad-log managers, then checks that a freshly built splash shows its loading text and progress
 * indicator.
 */
package com.alledex.wifielf;

import android.view.View;

import com.alledex.ad.AdAppLogManager;
import com.alledex.wifielf.base.MainApp;
import com.alledex.wifielf.ui.activities.SplashActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppEventManager;
import app.common.CommonUtils;
import app.config.CommonKey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's start: MainApp.onCreate (run by Robolectric from the manifest), then the splash. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsAndShowsTheSplash() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApp);
        assertNotNull(CommonKey.INSTANCE.getAppConfig());
        MMKV kv = MMKV.defaultMMKV();
        // The first-install id must be 32 lowercase hex digits. The empty default fails the match
        // when nothing was stored.
        assertTrue(kv.decodeString("sp_first_install_uuid", "").matches("[0-9a-f]{32}"));
        long installSeconds = kv.decodeLong("sp_first_install_time", 0L);
        // Install time is kept in seconds, so current millis are divided by 1000; the 60 s window
        // allows for a slow start-up.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - installSeconds) < 60);
        // APP_START counted the launch and was queued for upload.
        assertEquals(1, kv.decodeInt("sp_launch_count", 0));
        assertTrue(AppEventManager.getInstance().getDispatcher().pendingCount() > 0);
        assertTrue(CommonUtils.Companion.getAdAppLog() instanceof AdAppLogManager);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.getViewBinding().loadingText.getVisibility());
        assertEquals(View.VISIBLE, splash.getViewBinding().progressIndicator.getVisibility());
    }
}
