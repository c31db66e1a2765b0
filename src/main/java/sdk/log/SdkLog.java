/*
 * Thin wrappers over android.util.Log that check CommonUtils.debug on every call, so a change to
 * the switch takes effect at once. info writes at info level and log at debug level.
 */
package sdk.log;

import android.util.Log;

import app.common.CommonUtils;

/**
 * The SDK's own log; it writes only while the app's debug switch is on.
 */
public final class SdkLog {

    public static void info(String tag, String msg) {
        if (CommonUtils.debug) {
            Log.i(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        if (CommonUtils.debug) {
            Log.d(tag, msg);
        }
    }
}
