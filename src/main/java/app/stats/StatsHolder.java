/*
 * Creates the single RequestStats instance when the class first initializes, filling each field
 * from preferences with a zero default.
 */
package app.stats;

import android.content.SharedPreferences;

import app.prefs.PrefsStore;

public abstract class StatsHolder {

    public static final RequestStats STATS;

    static {
        RequestStats req = new RequestStats();
        req.lastRequest = 0L;
        // Reads use RequestStats.appContext, so getInstance must have set it before this class is
        // first touched.
        SharedPreferences sp =
                PrefsStore.getPreferences(RequestStats.appContext);
        req.successfulRequests = sp.getInt("successful_request", 0);
        req.failedRequests = sp.getInt("failed_requests ", 0);
        req.lastRequestSpentMs = sp.getInt("last_request_spent_ms", 0);
        req.lastRequestTime = sp.getLong("last_request_time", 0L);
        req.lastRequest = sp.getLong("last_req", 0L);
        STATS = req;
    }
}
