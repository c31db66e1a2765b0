/*
 * Shared harness for these Robolectric tests. startServer resets process-wide state left by
 * earlier tests, registers the androidx startup provider and launches the local config server,
 * which writes uploaded events to a fresh temp file. startMain then runs the splash up to consent
 * and builds Main from the intent the splash started. startServer must come before startMain,
 * because the splash reads its config from the server. Tests advance time only on the main looper
 * through idle and pump, and read started activities through nextStarted.
 */
package com.alledex.wifielf;

import android.content.Intent;
import android.os.Looper;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.alledex.wifielf.ui.activities.MainActivity;
import com.alledex.wifielf.ui.activities.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.ads3.AppAdManager;
import app.common.AdGate;
import app.common.AppEventManager;
import app.device2.DeviceInfoManager;
import devserver.ConfigServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's first run as the tests drive it: the local server, the splash up to consent, Main; and the main looper between. */
final class FirstRun {
    /** The config the local server answers with unless a test gives its own. */
    static final Path CONFIG = Paths.get("stubs/devserver/config.json");

    /** The events file of the server that startServer started last. */
    static Path events;

    private FirstRun() {
    }

    /** Both config holders are process-wide and would survive from an earlier test. */
    static void resetConfig() {
        DeviceInfoManager.INSTANCE.setAdConfig(null);
        AppAdManager.getInstance().setAdConfig(null);
    }

    static HttpServer startServer() throws IOException {
        return startServer(CONFIG);
    }

    /**
     * The local server on the port of app.api.baseUrl, answering with this config and keeping the events in a new temp file
     * (events); and the manifest's startup provider, which Android creates at the app's start (Robolectric creates none).
     */
    static HttpServer startServer(Path config) throws IOException {
        newProcess();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.alledex.wifielf.androidx-startup");
        events = Files.createTempFile("events", ".jsonl");
        return ConfigServer.start(config, events);
    }

    /**
     * Robolectric keeps process-wide state from the last test that a new process has fresh: AndroidX's startup components
     * already run and a process lifecycle with that test's activities and app observers (this test's app observer stays);
     * AdGate's last tap, which may be ahead of this test's clock; the app's Wi-Fi state, which its receiver sets; the config.
     */
    private static void newProcess() {
        resetConfig();
        // Zeroed so that a tap in this test is never treated as coming too soon after the last
        // test's tap.
        ReflectionHelpers.setStaticField(AdGate.class, "lastClickTime", 0L);
        WifiDevice.forgetWifi();
        // Clearing the singleton makes the startup provider run its initializers again.
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        // The observer map is read from the old registry so its newest observer, this test's app
        // observer, can be moved to the fresh registry; the older observers go with the old one.
        SafeIterableMap<LifecycleObserver, ?> observers = ReflectionHelpers.getField(owner.getLifecycle(), "observerMap");
        LifecycleRegistry lifecycle = new LifecycleRegistry(owner);
        lifecycle.addObserver(observers.newest().getKey());
        ReflectionHelpers.setField(owner, "registry", lifecycle);
        // Zero counters and pause and stop both marked as sent match a process with no activity
        // started yet, so the first activity start moves the lifecycle up again.
        ReflectionHelpers.setField(owner, "startedCounter", 0);
        ReflectionHelpers.setField(owner, "resumedCounter", 0);
        ReflectionHelpers.setField(owner, "pauseSent", true);
        ReflectionHelpers.setField(owner, "stopSent", true);
    }

    /** Starts the splash as the launcher does, waits for its flow to show the consent dialog and taps agree. */
    static SplashActivity agreeOnTheFirstSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The consent dialog appears only once the splash's flow gets that far, so the looper is
        // pumped until a dialog exists.
        assertTrue(pumpUntil(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.privacyAgree).performClick();
        return splash;
    }

    /** The first run up to Main (server started): the splash with the server's config, consent, the splash ad, then Main. */
    static MainActivity startMain() {
        agreeOnTheFirstSplash();
        // Peeking leaves the intent queued, so the next line can take it.
        assertTrue(pumpUntil(() -> nextStarted(false) != null));
        Intent next = nextStarted(true);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return toMain(next);
    }

    /** Main from the intent the splash started, given 1 s to settle. */
    static MainActivity toMain(Intent started) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        idle(1000);
        return main;
    }

    /** Uploads the event queue until the server has an event that matches (at most 5 s); that event, or null. */
    static JSONObject uploaded(Predicate<JSONObject> match) throws Exception {
        // 250 rounds, each sleeping at least 20 ms, give the 5 s bound.
        for (int i = 0; i < 250; i++) {
            // flush sends the queue; the sleep lets the upload reach the server before idle runs
            // the looper's pending callbacks.
            AppEventManager.getInstance().getDispatcher().flush();
            Thread.sleep(20);
            idle(0);
            // Each line of the file is one uploaded batch as a JSON array; batches are searched in
            // file order, so the earliest matching event is returned.
            for (String line : Files.readAllLines(events)) {
                JSONArray batch = new JSONArray(line);
                for (int j = 0; j < batch.length(); j++) {
                    if (match.test(batch.getJSONObject(j))) {
                        return batch.getJSONObject(j);
                    }
                }
            }
        }
        return null;
    }

    /** The adapter's row count as its lists learn it: the count now, or at a whole change, plus each insertion they are told of. */
    static int[] rowsTold(RecyclerView.Adapter<?> adapter) {
        // A one-element array lets the anonymous observer update the count, and the caller always
        // reads the latest value.
        int[] told = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A whole change resets the count to the adapter's size; e.g. told 3, an insert of
                // 2 gives 5, then a whole change on 4 rows gives 4.
                told[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }
        });
        return told;
    }

    static <T> T fragment(MainActivity main, Class<T> type) {
        // Returns the first fragment of that type; get throws if Main holds none.
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Runs the main looper (100 ms steps, 20 ms apart so the network threads work) until the condition holds, at most 200 steps. */
    static boolean pumpUntil(BooleanSupplier condition) {
        return pump(condition, 20);
    }

    /** As pumpUntil at the wall clock's pace, for transfers that the app times on the looper and measures on the wall clock. */
    static boolean pumpInRealTime(BooleanSupplier condition) {
        return pump(condition, 100);
    }

    private static boolean pump(BooleanSupplier condition, long apart) {
        // Stops as soon as the condition holds; after 200 steps the final check reports whether it
        // ever did, so callers assert on the result.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                // The wall-clock sleep gives other threads time to run; the looper's clock moves
                // only in idle.
                Thread.sleep(apart);
            } catch (InterruptedException e) {
                // The interrupt is wrapped as an unchecked error so that callers need not declare
                // it.
                throw new IllegalStateException(e);
            }
            idle(100);
        }
        return condition.getAsBoolean();
    }

    /** The next activity started: taken off the list, or only looked at. */
    static Intent nextStarted(boolean take) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // take removes the start from the list, so later calls see the following start; peek
        // leaves it in place.
        return take ? app.getNextStartedActivity() : app.peekNextStartedActivity();
    }

    static void idle(long ms) {
        // idleFor advances the paused main looper's clock by ms and runs everything due; 0 runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
