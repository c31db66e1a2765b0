/*
 * Reports app lifecycle and page events through one EventReporter owned by a lazily created shared
 * tracker. trackAppLifecycle(false) at launch records the start time that trackAppLifecycle(true)
 * later measures the session from, so the launch call must come first. The companion helpers take
 * the tracker as a parameter and send through its reporter.
 */
package app.common

import app.ads4.AppUtils
import app.event.EventReporter
import com.tencent.mmkv.MMKV
import java.math.BigDecimal
import java.math.RoundingMode

class AnalyticsTracker {
    companion object {
        val instance: Lazy<AnalyticsTracker> = AppUtils.createLazy { AnalyticsTracker() }

        fun trackDialogShow(analytics: AnalyticsTracker, name: String) {
            // The event's name field is always DLG_PRIVACY; the argument only fills page_name.
            analytics.reporter.trackEvent("DLG_SHOW", "app", mapOf("name" to "DLG_PRIVACY", "page_name" to name))
        }

        fun trackPageCreate(analytics: AnalyticsTracker, name: String) {
            if (name.isNotEmpty()) {
                analytics.reporter.trackEvent("PAGE_ON_CREATE", "app", mapOf("name" to name))
            }
        }

        fun trackPageDestroy(analytics: AnalyticsTracker, name: String, duration: Long) {
            // Durations of zero or less, or above 3600000, send nothing.
            if (duration > 0 && duration <= 3600000) {
                analytics.reporter.trackEvent("PAGE_ON_DESTROY", "app", mapOf("name" to name, "duration" to duration))
            }
        }
    }

    var startTime: Long = 0L

    val reporter = EventReporter(15, false)

    fun trackAppLifecycle(isQuit: Boolean) {
        if (isQuit) {
            val t = System.currentTimeMillis() - startTime
            // Only sessions longer than 0 and at most 2 hours (7,200,000 ms) are reported.
            if (t > 0 && t <= 7200000) {
                reporter.trackEvent("APP_QUIT", "app", mapOf("duration" to t))
            }
        } else {
            startTime = System.currentTimeMillis()
            // The launch counter in the default MMKV store grows by one on each start and is sent
            // as count.
            var value = MMKV.defaultMMKV().decodeInt("sp_launch_count", 0)
            value++
            MMKV.defaultMMKV().putInt("sp_launch_count", value)

            //应用首次安装天数
            val firstInstallTime: Long = CommonUtils.getFirstInstallTime()
            var retainDay: Float =
                (System.currentTimeMillis() - firstInstallTime) / (1000 * 60 * 60 * 24f)
            retainDay = if (retainDay < 0) 0f else retainDay
            val bigDecimal = BigDecimal(retainDay.toDouble())
            // Days since first install, floored at 0 and rounded half-up to one decimal: 90 hours
            // is 3.75 days, sent as 3.8.
            retainDay =
                bigDecimal.setScale(1, RoundingMode.HALF_UP).toFloat()

            CommonUtils.logDebug(
                "TestDemo1",
                "time...>${CommonUtils.getFirstInstallTime()}..>$retainDay"
            )

            reporter.trackEvent("APP_START", "app", mapOf("count" to value, "retain_day" to retainDay))
        }
    }
}
