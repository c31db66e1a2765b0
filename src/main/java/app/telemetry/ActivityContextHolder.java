/*
 * Stores only getApplicationContext(), never the object passed in. attach always overwrites, while
 * getContext fills the slot only when it is empty, so there the first context wins and a null
 * input changes nothing.
 */
package app.telemetry;

import android.content.Context;

/**
 * Keeps the application context for SDK code that has none at hand.
 */
public final class ActivityContextHolder {

    private static Context appContext;

    public static void attach(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * The attached context, else the given one's application context; null when neither is set.
     */
    public static Context getContext(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        return appContext;
    }
}
