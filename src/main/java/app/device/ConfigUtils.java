/*
 * Wraps the SDK's preference store and logger. readPref reads any key, and clearPrefs removes the
 * three real-time debug keys. logInfo always goes to the SDK log, while logError reaches Logcat
 * only in debug builds.
 */
package app.device;

import android.content.Context;
import android.util.Log;

import app.common.CommonUtils;
import sdk.log.SdkLog;
import sdk.store.PreferenceStore;

/**
 * SDK helpers: the vendor open-id support flags, the stored real-time debug values (debugkey,
 * startTime, period) and the SDK log.
 */
public final class ConfigUtils {

    /**
     * Both flags start false until assigned.
     */
    public static boolean initialized;
    public static boolean supportsOpenDeviceId;

    public static String readPref(Context context, String key) {
        return PreferenceStore.getString(context, key);
    }

    public static void clearPrefs(Context context) {
        PreferenceStore.remove(context, "debugkey");
        PreferenceStore.remove(context, "startTime");
        PreferenceStore.remove(context, "period");
    }

    public static void logInfo(String tag, String msg) {
        SdkLog.info(tag, msg);
    }

    public static void logError(String tag, String msg) {
        if (CommonUtils.debug) {
            Log.e(tag, msg);
        }
    }
}
