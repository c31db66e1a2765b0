/*
 * The first getInstance call builds the shared instance from its context's application context,
 * and init registers it for activity callbacks once. The first resume sets
 * SwitchConfig.pendingLaunch and unregisters. Since started stays true, start() never registers
 * again, so only the process's first resume counts.
 */
package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import sdk.config.SwitchConfig;

/**
 * Watches for the app's first activity resume and marks the launch as pending, so it is reported
 * once the SDK is fully initialised.
 */
public final class FirstResumeHelper implements Application.ActivityLifecycleCallbacks {

    private static FirstResumeHelper instance;

    public final Context context;
    private boolean started;

    private FirstResumeHelper(Context context) {
        this.context = context;
    }

    /**
     * Later calls ignore their context and return the first instance.
     */
    public static synchronized FirstResumeHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FirstResumeHelper(context.getApplicationContext());
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance(context).start();
    }

    public synchronized void start() {
        // Registration needs an Application. If the stored context is anything else, nothing
        // happens and started stays false.
        if (!started && context instanceof Application) {
            started = true;
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // StoreManager.resetState takes the same lock when it clears this flag.
        synchronized (SwitchConfig.lock) {
            SwitchConfig.pendingLaunch = true;
        }
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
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
}
