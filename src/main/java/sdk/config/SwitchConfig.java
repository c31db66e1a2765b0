/*
 * load reads the stored comma list and replaces the in-memory set, and isEnabled answers by exact,
 * case-sensitive membership. Both go through lock, which EventDispatcher also takes when it clears
 * pendingLaunch. state moves to LOADED on the first load and stays there.
 */
package sdk.config;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashSet;

import app.config.SwitchState;
import sdk.store.PreferenceStore;

/**
 * Feature switches of the SDK, kept as a comma list under "switch_config" in PreferenceStore.
 * pendingLaunch is true while a launch seen before init still has to be reported.
 */
public final class SwitchConfig {

    public static final Object lock = new Object();
    public static boolean pendingLaunch;
    public static SwitchState state = SwitchState.NOT_LOADED;

    private static final HashSet<String> enabled = new HashSet<>();

    /**
     * The preference is read before the lock is taken, and the set is cleared and refilled inside
     * it, so isEnabled never sees a half-built set. For example, a stored "ads, push" gives
     * {"ads", "push"} after trimming. A missing value leaves the set empty but still marks it
     * LOADED.
     */
    public static void load(Context context) {
        String stored = PreferenceStore.getString(context, "switch_config");
        synchronized (lock) {
            enabled.clear();
            if (!TextUtils.isEmpty(stored)) {
                for (String key : stored.split(",")) {
                    enabled.add(key.trim());
                }
            }
            state = SwitchState.LOADED;
        }
    }

    public static boolean isEnabled(String key) {
        synchronized (lock) {
            return enabled.contains(key);
        }
    }
}
