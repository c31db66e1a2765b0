/*
 * send wraps a body in an envelope with the app key, type and a millisecond timestamp, and appends
 * it to the shared instance's list. drainQueued hands the list to the flush and empties it. Both
 * lock the shared instance, so no envelope slips in between the copy and the clear.
 */
package app.telemetry;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.agent.AgentHolder;
import sdk.config.SwitchConfig;

/**
 * The shared instance (getInstance) queues the SDK's envelopes in subject until DataStore.flush
 * writes them out. A helper made with new StoreManager() holds a vendor id service instead:
 * subject is its Context, connection its ServiceConnection, service the bound interface.
 */
public final class StoreManager {

    public Object subject;
    public Object connection;
    public Object service;

    private static StoreManager instance;

    /**
     * The first call makes the instance with an empty envelope list as subject; later calls return
     * it whatever context they pass.
     */
    public static synchronized StoreManager getInstance(Context context) {
        if (instance == null) {
            instance = new StoreManager();
            instance.subject = new ArrayList<JSONObject>();
        }
        return instance;
    }

    /**
     * Queues one envelope of the given type (1 launch, 2 page durations, 3 errors).
     */
    public static void send(String appKey, JSONObject body, int type) {
        StoreManager store = getInstance(null);
        // Any exception while building or queuing drops this envelope without notice.
        try {
            JSONObject envelope = new JSONObject();
            envelope.put("appkey", appKey);
            envelope.put("type", type);
            envelope.put("ts", System.currentTimeMillis());
            envelope.put("body", body);
            synchronized (store) {
                ((ArrayList<JSONObject>) store.subject).add(envelope);
            }
        } catch (Exception e) {
        }
    }

    /** Nothing is cached beside the queue, which DataStore.flush drains. */
    public static void resetCache() {
    }

    /** Takes every queued envelope out of the queue, oldest first. */
    public synchronized List<JSONObject> drainQueued() {
        ArrayList<JSONObject> queue = (ArrayList<JSONObject>) subject;
        // Copies then clears under the lock that send also takes, so the caller gets a snapshot to
        // use without holding the lock.
        List<JSONObject> queued = new ArrayList<>(queue);
        queue.clear();
        return queued;
    }

    /**
     * Drops the page durations not yet sent.
     */
    public void clearEvents() {
        synchronized (PageTracker.lock) {
            // Replaced rather than cleared, so a reader still holding the old array keeps its
            // contents.
            PageTracker.pendingEvents = new JSONArray();
        }
    }

    /**
     * clearStore deletes the envelopes already written to disk; clearLaunch forgets a launch still
     * waiting to be reported.
     */
    public void resetState(boolean clearStore, boolean clearLaunch) {
        if (clearStore && AgentHolder.instance.primaryStore != null) {
            AgentHolder.instance.primaryStore.clear();
        }
        if (clearLaunch) {
            synchronized (SwitchConfig.lock) {
                SwitchConfig.pendingLaunch = false;
            }
        }
    }
}
