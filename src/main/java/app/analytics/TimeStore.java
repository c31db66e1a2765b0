/*
 * Writes the given exit time to the app preferences under last_exit_time; apply saves it
 * asynchronously.
 */
package app.analytics;

import android.content.Context;

import app.prefs.PrefsStore;

/**
 * Keeps the time the app was last left, in ms.
 */
public final class TimeStore {

    public static void saveTime(Context context, long time) {
        PrefsStore.getPreferences(context).edit().putLong("last_exit_time", time).apply();
    }
}
