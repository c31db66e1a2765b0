/*
 * Goes through the application context, so every caller gets the same private file, whatever
 * context it passes.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics agent's private preferences.
 */
public final class PrefsStore {

    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("analytics_agent", Context.MODE_PRIVATE);
    }
}
