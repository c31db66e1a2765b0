/*
 * Reads and writes one private preferences file through the application context, so any context
 * passed in reaches the same file. Every access holds lock. Writes use apply, which updates memory
 * at once and saves to disk in the background.
 */
package sdk.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's key-value settings (app key, channel, switches), in private preferences.
 */
public final class PreferenceStore {

    public static final Object lock = new Object();

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("sdk_preference_store", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        synchronized (lock) {
            preferences(context).edit().putString(key, value).apply();
        }
    }

    /**
     * Null when the key was never stored.
     */
    public static String getString(Context context, String key) {
        synchronized (lock) {
            return preferences(context).getString(key, null);
        }
    }

    public static void remove(Context context, String key) {
        synchronized (lock) {
            preferences(context).edit().remove(key).apply();
        }
    }
}
