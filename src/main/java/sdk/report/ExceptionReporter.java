/*
 * Writes the error and its stack trace at error level under the MobclickRT tag, but only while
 * CommonUtils.debug is on; otherwise the error is dropped silently.
 */
package sdk.report;

import android.content.Context;
import android.util.Log;

import app.common.CommonUtils;

/**
 * Reports an error caught inside the SDK: it is logged and never rethrown.
 */
public final class ExceptionReporter {

    public static void report(Context context, Throwable e) {
        if (CommonUtils.debug) {
            Log.e("MobclickRT", "--->>> sdk error: " + e, e);
        }
    }
}
