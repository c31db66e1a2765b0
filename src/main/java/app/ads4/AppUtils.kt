/*
 * Collects static helpers that Java can call through @JvmStatic: routing an ad load to an SDK
 * bridge or back to a fallback loader, opening a speed-test screen, deciding whether an OkHttp
 * response may be cached, small math helpers and a debug warning. The helpers share no state.
 * Their only side effects are the write to GdtMediationConfig.canLog, the activity start and the
 * log call.
 */
package app.ads4

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.analytics.DebugLog
import app.mediation.AdLoaderCallback
import app.mediation.GdtMediationConfig
import com.bykv.vk.openvk.api.proto.Bridge
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet
import com.alledex.wifielf.ui.activities.TestSpeedActivity
import java.net.HttpURLConnection
import kotlin.math.sqrt
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.StatusLine

object AppUtils {
    @JvmStatic
    fun loadGdtAdapter(
        context: Context?,
        valueSet: MediationAdSlotValueSet?,
        sdkBridge: Bridge?,
        gdtBridge: Bridge?,
        callback: AdLoaderCallback
    ) {
        // A missing "load_type" key yields null, which TextUtils.equals treats as no match, so a
        // null value set and an absent key both lead to the fallback path.
        val type = if (valueSet != null &&
            valueSet.extraObject != null)
            valueSet.extraObject!!["load_type"] as String?
        else
            ""
        val isPluginLoader = TextUtils.equals(type, "load_plugin_gdt_adapter_v2")
        val useGdt = isPluginLoader && sdkBridge != null

        // Only a real Boolean true turns logging on; a missing key, a null extra map or a
        // non-Boolean value such as the string "true" all leave canLog false.
        var canLog: Any? = false
        if (valueSet != null && valueSet.extraObject != null)
            canLog = valueSet.extraObject!!["load_can_log"]
        GdtMediationConfig.canLog = canLog is Boolean && canLog

        var result = false
        if (useGdt) {
            // useGdt already implies a non-null sdkBridge, so result is false here only when
            // context is null. The bridge call's return value is ignored, and success is assumed
            // once the call returns.
            result = if (context != null && sdkBridge != null) {
                // Hand the GDT bridge, the network name and the context over to the SDK bridge
                val sdkBuilder = MediationValueSetBuilder.create()
                sdkBuilder.add(10010, gdtBridge)
                sdkBuilder.add(10011, "gdt")
                sdkBuilder.add(10000, context)
                sdkBridge.call<Any>(
                    20000,
                    sdkBuilder.build(),
                    null
                )
                true
            } else false
        }
        // Every path that skips the bridge call ends here. For example, load_type
        // "load_plugin_gdt_adapter_v2" with a null context calls useOriginLoader once. If the
        // bridge call throws, the exception propagates and useOriginLoader is not called.
        if (!useGdt || !result) {
            callback.useOriginLoader()
        }
    }

    @JvmStatic
    fun <T> lazyValue(callback: () -> T):Lazy<T> {
        return lazy(callback)
    }

    @JvmStatic
    fun startSpeedTest(activity: Context, type: Int) {
        val intent = Intent(activity,
            TestSpeedActivity::class.java)
        // The chosen type reaches TestSpeedActivity as the "test_speed_type" extra.
        intent.putExtra("test_speed_type", type)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun isCacheable(request: Request, response: Response): Boolean{
        // Always go to network for uncacheable response codes.
        when (response.code) {
            HttpURLConnection.HTTP_OK,
            HttpURLConnection.HTTP_NOT_AUTHORITATIVE,
            HttpURLConnection.HTTP_NO_CONTENT,
            HttpURLConnection.HTTP_MULT_CHOICE,
            HttpURLConnection.HTTP_MOVED_PERM,
            HttpURLConnection.HTTP_NOT_FOUND,
            HttpURLConnection.HTTP_BAD_METHOD,
            HttpURLConnection.HTTP_GONE,
            HttpURLConnection.HTTP_REQ_TOO_LONG,
            HttpURLConnection.HTTP_NOT_IMPLEMENTED,
            StatusLine.HTTP_PERM_REDIRECT -> {
                // These codes can be cached unless headers forbid it.
            }

            // A 302 or 307 is kept only if it has Expires, a max-age, public or private; otherwise
            // false is returned before the no-store check.
            HttpURLConnection.HTTP_MOVED_TEMP, StatusLine.HTTP_TEMP_REDIRECT -> {
                /*
         * These codes can only be cached with the right response headers.
         */
                if (response.header("Expires") != null
                    || response.cacheControl.maxAgeSeconds != -1 ||
                    response.cacheControl.isPublic || response.cacheControl.isPrivate
                ) {
                } else {
                    return false
                }
            }

            else -> {
                // All other codes cannot be cached.
                return false
            }
        }

        // A 'no-store' directive denotes that the response MUST NOT be stored in the cache.
        return !response.cacheControl.noStore && !request.cacheControl.noStore
    }


    /** Returns the sum of the given array of ints.  */
    @JvmStatic
    fun sumInts(array: IntArray): Int {
        // An empty array returns 0, and on Int overflow the sum wraps around instead of failing.
        var sum: Int = 0
        var i = 0
        val len = array.size
        while (i < len) {
            sum += array[i]
            i++
        }
        return sum
    }

    @JvmStatic
    fun intDistance(x0: Int, y0: Int, x1: Int, y1: Int): Float {
        // The squares are taken in Double; for example, (0,0) to (3,4) gives dx -3, dy -4 and
        // sqrt(25) = 5.0f.
        val dx = (x0 - x1).toDouble()
        val dy = (y0 - y1).toDouble()
        return sqrt(dy * dy + dx * dx).toFloat()
    }

    @JvmStatic
    fun floatDistance(x0: Float, y0: Float, x1: Float, y1: Float): Float {
        val dx = (x0 - x1).toDouble()
        val dy = (y0 - y1).toDouble()
        return sqrt(dy * dy + dx * dx).toFloat()
    }


    @JvmStatic
    fun <T> createLazy(initializer: () -> T):Lazy<T> {
        return lazy(initializer)
    }

    /**
     * Rounds half away from zero.
     */
    @JvmStatic
    fun roundHalfUp(x:Float):Int{
        // toInt truncates toward zero, so adding ±0.5 first rounds halves outward: 2.5 → 3 and
        // -2.5 → -3, while -2.4 → -2.9 → -2.
        return (x + (if (x < 0) -0.5f else 0.5f)).toInt()
    }

    /**
     * Show a reminder about service status.
     *
     * @param format reminder content
     * @param args   arguments
     */
    @JvmStatic
    fun warnServiceNotConnected(format: String, vararg args: Any?) {
        // The caller's format gets the service-connection hint appended, and args are passed
        // unchanged to DebugLog.i at info level.
        DebugLog.i(
            AppUtils::class.java,
            format + ", but the download service isn't connected yet.\n" +
                "You can use FileDownloader#isServiceConnected() to check whether the service has been connected, \n" +
                "besides you can use following functions easier to control your code invoke after the service has been connected: \n" +
                "1. FileDownloader#bindService(Runnable)\n" +
                "2. FileDownloader#insureServiceBind()\n" +
                "3. FileDownloader#insureServiceBindAsync()",
            *args
        )
    }
}
