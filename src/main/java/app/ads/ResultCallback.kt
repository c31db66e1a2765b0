/*
 * Routes ad and ping outcomes back to whichever caller created the instance: the kind picks what
 * first and second are cast to, and a mismatch throws ClassCastException. The ad-facing methods
 * all funnel into onResult(Any?): onFail and onError pass false, onAdClose passes true, and
 * onResult() passes null.
 */
package app.ads

import androidx.lifecycle.viewModelScope
import app.device2.ViewCallbackLambda
import app.device2.ViewUpdateLambda
import app.ping.PingListener
import app.speed.FloatFieldCallbackSuspend
import app.speed.FloatValueSuspend
import com.alledex.ad.base.BaseAdActivity
import com.alledex.wifielf.viewmodel.PingViewModelCommon
import com.alledex.wifielf.viewmodel.SpeedTestViewModelCommon
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import netspeed.PingSummary
import netspeed.PingReply

/**
 * One callback class for several callers, told apart by kind; first and second are the values
 * the caller handed over:
 * - 2: an interstitial request of BaseAdActivity (first = the activity, second = the caller's
 *   continuation). However the request ends (shown and closed, failed, slot off), the activity may
 *   request again and the continuation runs.
 * - 4: the ad SDK start result for the splash flow (second = the CompletableDeferred it awaits).
 * - 8: the replies of PingActivity's ping (first = its view model, second = the view update):
 *   each reply is counted and shown.
 * - 10: the ping of the speed test (first = its view model, second = the view callback): the
 *   result is shown once the ping run is over.
 */
class ResultCallback @JvmOverloads constructor(
    @JvmField val kind: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any? = null
) : app.version.ResultCallback, PingListener {

    override fun onResult(result: Any?) {
        when (kind) {
            // The flag is cleared before the continuation runs, so the continuation can already
            // start a new interstitial request; a null second runs nothing.
            2 -> {
                (first as BaseAdActivity).interstitialRequested = false
                @Suppress("UNCHECKED_CAST")
                (second as (() -> Any?)?)?.invoke()
            }
            // Only the first completion counts: a close arriving after a failure leaves the
            // awaited value at false.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                (second as CompletableDeferred<Any?>).complete(result)
            }
        }
    }

    fun onResult() {
        onResult(null as Any?)
    }

    /** The request could not be made (SDK not initialised, no config). */
    fun onFail(code: Int, msg: String) {
        onResult(false)
    }

    /** The SDK reported a load error. */
    fun onError(code: Int, msg: String) {
        onResult(false)
    }

    fun onAdClose() {
        onResult(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResult(reply: PingReply) {
        // totalCount counts every reply, successCount and delaySum only answered ones: replies of
        // 20 ms, a timeout and 30 ms leave 3, 2 and 50. The counters change on the calling thread
        // before the view update is launched.
        if (kind == 8) {
            val vm = first as PingViewModelCommon
            vm.totalCount++
            if (reply.reachable) {
                vm.successCount++
                vm.delaySum += reply.value
            }
            vm.viewModelScope.launch(
                Dispatchers.Main,
                block = FloatFieldCallbackSuspend(second as ViewUpdateLambda, reply, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFinished(summary: PingSummary) {
        // Kind 10 ignores single replies and updates the view once, from the summary.
        if (kind == 10) {
            val vm = first as SpeedTestViewModelCommon
            vm.viewModelScope.launch(
                Dispatchers.Main,
                block = FloatValueSuspend(second as ViewCallbackLambda, summary, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
