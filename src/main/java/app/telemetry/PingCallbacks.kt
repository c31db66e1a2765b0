/*
 * Single replies are ignored; only the finished summary counts. onFinished launches
 * IntCallbackSuspend with the summary on Main inside viewModelScope, so nothing runs once the view
 * model is cleared. Nothing is sent while onResult or viewModel is null.
 */
package app.telemetry

import androidx.lifecycle.viewModelScope
import app.ping.PingListener
import app.speed.IntCallbackSuspend
import app.ui.callbacks.NetCheckStateAction
import com.alledex.wifielf.viewmodel.NetCheckViewModelCommon
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import netspeed.PingSummary
import netspeed.PingReply

/**
 * The network check's ping listener: when the run ends, onResult gets the average delay in whole
 * ms on the main thread. state is the check's step counter, shared with its countdown.
 */
class PingCallbacks : PingListener {
    var state: Ref.IntRef? = null
    var viewModel: NetCheckViewModelCommon? = null
    var onResult: NetCheckStateAction? = null

    override fun onResult(reply: PingReply) {}

    @Suppress("UNCHECKED_CAST")
    override fun onFinished(summary: PingSummary) {
        val callback = onResult ?: return
        viewModel?.viewModelScope?.launch(
            Dispatchers.Main,
            block = IntCallbackSuspend(callback, summary, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
