package com.alledex.wifielf;

import android.content.Intent;
import android.os.Looper;

import com.alledex.wifielf.ui.activities.MainActivity;
import com.alledex.wifielf.ui.activities.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ads3.AdManager2;
import app.device2.DeviceInfoManager;
import devserver.ConfigServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's first run as the tests drive it: the local server, the splash up to consent, Main; and the main looper between. */
final class FirstRun {
    /** The config the local server answers with unless a test gives its own. */
    static final Path CONFIG = Paths.get("stubs/devserver/config.json");

    private FirstRun() {
    }

    /** Both config holders are process-wide and would survive from an earlier test. */
    static void resetConfig() {
        DeviceInfoManager.INSTANCE.setAdConfig(null);
        AdManager2.getInstance().setAdConfig(null);
    }

    /** The local server on the port of app.api.baseUrl, answering with CONFIG and keeping the events in a new temp file. */
    static HttpServer startServer() throws IOException {
        return ConfigServer.start(CONFIG, Files.createTempFile("events", ".jsonl"));
    }

    /** Starts the splash as the launcher does, waits for its flow to show the consent dialog and taps agree. */
    static SplashActivity agreeOnTheFirstSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(pumpUntil(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.privacyAgree).performClick();
        return splash;
    }

    /** Main from the intent the splash started, given 1 s to settle. */
    static MainActivity toMain(Intent started) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        idle(1000);
        return main;
    }

    static <T> T fragment(MainActivity main, Class<T> type) {
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Runs the main looper (100 ms steps, 20 ms apart so the network threads work) until the condition holds, at most 200 steps. */
    static boolean pumpUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle(100);
        }
        return condition.getAsBoolean();
    }

    /** The next activity started: taken off the list, or only looked at. */
    static Intent nextStarted(boolean take) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        return take ? app.getNextStartedActivity() : app.peekNextStartedActivity();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
