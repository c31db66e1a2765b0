/*
 * Sets up the SDK's analytics side and holds its global switches. init runs prepare first, so the
 * app context, StoreManager and EventDispatcher exist. It then creates the two DataStores and the
 * TimeStore once, registers one lifecycle tracker, and puts a crash handler in front of whatever
 * default handler was already installed. debugMode and debugKey are written together under lock,
 * while catchException and gameScenario are plain static flags.
 */
package sdk.analytics;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import app.agent.AgentCore;
import app.agent.AgentHolder;
import app.analytics.ActivityLifecycleTracker;
import app.analytics.DataStore;
import app.analytics.TimeStore;
import app.telemetry.StoreManager;
import sdk.event.EventDispatcher;
import sdk.init.UmengConfig;

/**
 * The SDK's analytics module: init opens the local stores and starts page tracking; uncaught
 * exceptions are recorded until disableExceptionCatch. debugMode is the real-time debug mode
 * entered with a debug key.
 */
public final class AnalyticsCore {

    public static final Object lock = new Object();
    public static boolean debugMode;
    public static String debugKey = "";
    public static boolean gameScenario;
    public static boolean catchException = true;

    /**
     * Only the application context is kept, so an Activity passed in is never held by the stores
     * or the tracker.
     */
    private static void init(Context context) {
        Context appContext = context.getApplicationContext();
        prepare(appContext);
        AgentHolder agent = AgentHolder.instance;
        // primaryStore acts as the marker that the stores exist, so a second init keeps the first
        // stores.
        if (agent.primaryStore == null) {
            agent.primaryStore = new DataStore(appContext, "sdk_envelopes");
            agent.secondaryStore = new DataStore(appContext, "sdk_lifecycle");
            agent.timeRecorder = new TimeStore();
        }
        // Lifecycle callbacks can only be registered on an Application, so any other context skips
        // page tracking.
        if (agent.lifecycleTracker == null && appContext instanceof Application) {
            ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();
            tracker.active = true;
            ActivityLifecycleTracker.application = (Application) appContext;
            ((Application) appContext).registerActivityLifecycleCallbacks(tracker.lifecycleCallbacks);
            agent.lifecycleTracker = tracker;
        }
        // The earlier handler is captured before it is replaced, so the new one can pass each
        // crash on after recording it.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            if (catchException) {
                // Recording and flushing come before the hand-off because the previous handler may
                // end the process. Any failure while recording is swallowed, so the previous
                // handler still runs.
                try {
                    JSONObject crash = new JSONObject();
                    crash.put("error", String.valueOf(error));
                    crash.put("ts", System.currentTimeMillis());
                    StoreManager.send(UmengConfig.appKey, crash, 3);
                    DataStore.flush(AgentCore.appContext);
                } catch (Throwable ignored) {
                }
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    private static void setGameScenarioType(Context context) {
        gameScenario = true;
    }

    private static void disableExceptionCatch() {
        catchException = false;
    }

    /**
     * Makes sure the app context and the event thread exist before events are sent.
     */
    public static void prepare(Context context) {
        if (AgentCore.appContext == null) {
            AgentCore.appContext = context.getApplicationContext();
        }
        StoreManager.getInstance(context);
        EventDispatcher.getInstance(context);
    }

    public static boolean isDebugMode() {
        synchronized (lock) {
            return debugMode;
        }
    }

    public static void enterDebugMode(Map params) {
        synchronized (lock) {
            debugMode = true;
            // A missing "debugkey" entry leaves the key empty rather than null.
            Object key = params.get("debugkey");
            debugKey = key == null ? "" : key.toString();
        }
    }
}
