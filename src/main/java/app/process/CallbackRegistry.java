/*
 * A process-wide singleton. getInstance keeps the application context of the first non-null
 * context and returns the same instance every time, ignoring later contexts. Calls with null
 * before then leave appContext null.
 */
package app.process;

import android.content.Context;

import java.util.HashMap;

/**
 * Named callbacks of the SDK run before a packet is processed. The map is read and changed only
 * under LOCK.
 */
public final class CallbackRegistry {

    public static final Object LOCK = new Object();
    public static final HashMap<String, Object> preProcessCallbacks = new HashMap<>();
    public static Context appContext;

    private static final CallbackRegistry instance = new CallbackRegistry();

    public static CallbackRegistry getInstance(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        return instance;
    }
}
