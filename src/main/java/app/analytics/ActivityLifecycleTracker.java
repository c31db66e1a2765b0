/*
 * Turns activity resumes and pauses into page timings and lifecycle records. The
 * lifecycleCallbacks object ignores events while active is false. When active, a resume stores the
 * activity's class as lastPage, stamps its start time in pageTracker and writes an onResume
 * record. A pause ends the page and writes an onPause record. record needs the agent's secondary
 * store, and save writes the last page and the end time to preferences.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.Collections;

import app.agent.AgentHolder;
import app.prefs.PrefsStore;
import app.telemetry.PageTracker;

/**
 * Follows the app's activities while active: each resume starts a page in the PageTracker, each
 * pause ends it, and both are kept as lifecycle records in the agent's secondary store.
 */
public final class ActivityLifecycleTracker {

    public static Application application;
    /**
     * Static, so every tracker shares it. It starts empty, so save stores an empty last_page when
     * no activity was seen.
     */
    private static String lastPage = "";

    /**
     * Off by default; the callbacks drop every event until it is set to true.
     */
    public boolean active;
    public final PageTracker pageTracker = new PageTracker();

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            if (!active) {
                return;
            }
            setActivity(activity);
            // Synchronized on the map itself, so this write does not interleave with other code
            // that locks it. The key is the activity's class name.
            synchronized (pageTracker.pageStartTimes) {
                pageTracker.pageStartTimes.put(activity.getClass().getName(), System.currentTimeMillis());
            }
            record(activity, "onResume");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (!active) {
                return;
            }
            // The page is ended before the onPause record is written.
            pageTracker.recordPageEnd();
            record(activity, "onPause");
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * A null activity leaves lastPage unchanged.
     */
    public void setActivity(Activity activity) {
        if (activity != null) {
            lastPage = activity.getClass().getName();
        }
    }

    /**
     * Adds one lifecycle record (event, page, time) to the agent's secondary store.
     */
    public static void record(Context context, String event) {
        // Until the secondary store is set, the record is dropped, not queued.
        DataStore store = AgentHolder.instance.secondaryStore;
        if (store == null) {
            return;
        }
        try {
            JSONObject record = new JSONObject();
            record.put("event", event);
            // For an Activity the context's class name is the page. A null context gives an empty
            // page.
            record.put("page", context == null ? "" : context.getClass().getName());
            record.put("ts", System.currentTimeMillis());
            // Any exception from building or appending the record is swallowed, so a lost record
            // never reaches the caller.
            store.append(Collections.singletonList(record));
        } catch (Exception e) {
        }
    }

    /**
     * Keeps the last page and the session end time for the next start.
     */
    public static void save(Context context) {
        // session_end is the time save runs, not the time of the last pause. apply writes
        // asynchronously.
        PrefsStore.getPreferences(context).edit()
                .putString("last_page", lastPage)
                .putLong("session_end", System.currentTimeMillis())
                .apply();
    }
}
