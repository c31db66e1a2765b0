/*
 * Formats and logs debug messages only while CommonUtils.debug is on.
 */
package app.analytics

import android.util.Log
import app.common.CommonUtils
import java.util.Locale

/** Debug log of the download helpers. */
object DebugLog {
    /** Logs [format] filled with [args] at info level, tagged with the caller's class, in debug builds. */
    @JvmStatic
    fun i(caller: Any, format: String, vararg args: Any?) {
        if (CommonUtils.debug) {
            // A Class argument gives its own simple name, so static callers can pass their class.
            // Any other object gives its runtime class's simple name.
            val tag = if (caller is Class<*>) caller.simpleName else caller.javaClass.simpleName
            // Locale.ENGLISH formats numbers the same way on every device.
            Log.i(tag, String.format(Locale.ENGLISH, format, *args))
        }
    }
}
