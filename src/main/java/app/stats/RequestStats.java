/*
 * Request counters and timings, kept as one instance that StatsHolder loads from preferences and
 * that save writes back.
 */
package app.stats;

import android.content.Context;

import app.prefs.PrefsStore;

public final class RequestStats {

    public int failedRequests;
    public int lastRequestSpentMs;
    public long lastRequest;
    public long lastRequestTime;
    public int successfulRequests;

    public static Context appContext;

    /**
     * Only the first non-null context is kept, as its application context, and it is set before
     * StatsHolder is reached, since that holder reads preferences with it.
     */
    public static RequestStats getInstance(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        return StatsHolder.STATS;
    }

    /**
     * Commit writes synchronously; every key, including the one with the trailing space, must
     * match those StatsHolder reads.
     */
    public void save() {
        Context context = appContext;
        PrefsStore.getPreferences(context)
                .edit()
                .putInt("successful_request", this.successfulRequests)
                .putInt("failed_requests ", this.failedRequests)
                .putInt("last_request_spent_ms", this.lastRequestSpentMs)
                .putLong("last_req", this.lastRequest)
                .putLong("last_request_time", this.lastRequestTime)
                .commit();
    }
}
