package app.device2

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.ads2.SlotFactory
import app.common.CommonUtils
import app.model.Timestamp
import app.net.NetworkUtils
import app.version.DeviceInfo
import app.viewmodel.CloudConfigErrorHandler
import app.viewmodel.CloudConfigSuccessHandler
import app.viewmodel.DispatchLambda
import app.viewmodel.FetchConfigCoroutine
import com.alledex.base.viewmodel.CloudConfigViewModel
import com.alledex.wifielf.databinding.ActivityPingBinding
import com.alledex.wifielf.databinding.ActivitySpeedTestBinding
import com.alledex.wifielf.ui.activities.PingActivity
import com.alledex.wifielf.ui.activities.SpeedTestActivity
import app.ui.callbacks.SpeedProgressUpdater
import kotlin.jvm.internal.Ref

/**
 * Single-argument callback that wraps two captured objects. The branch index
 * selects the behaviour:
 *   0     – device info received: requests the cloud config and forwards the result
 *   1     – ping result: updates the ping screen
 *   other – ping time measured on the speed test screen: starts the download test
 */
class ViewUpdateLambda(
    val branch: Int,
    val viewArg: Any?,    // CloudConfigViewModel for 0, the screen's view binding otherwise
    val extraArg: Any?    // callback for 0, the activity otherwise
) : (Any?) -> Any {

    /**
     * Every branch falls through to the Unit return, so callers get no result and the Any return
     * type only satisfies the function type.
     */
    override operator fun invoke(param: Any?): Any {
        when (branch) {
            0 -> {
                // Device-info-sync branch.
                // param: DeviceInfo?
                // viewArg: CloudConfigViewModel (provides the coroutine scope)
                // extraArg: callback invoked once the config has been handled
                val deviceInfo = param as DeviceInfo?
                val viewModel = viewArg as CloudConfigViewModel
                // This is an unchecked cast, so a wrong function type is not caught here and fails
                // only when the wrapper calls it.
                val externalCallback = extraArg as () -> Any?
                if (CommonUtils.debug) Log.d("DeviceInfoManager", "getDeviceInfoSync 04")

                // Wrap the external callback in the config-update branch.
                val deviceInfoUpdater = ViewCallbackLambda(1, externalCallback)

                // A null device info skips the network request. The null still reaches the config
                // branch as "no config", so the external callback runs on this path too.
                if (deviceInfo == null) {
                    // No device info → short-circuit with null.
                    deviceInfoUpdater(null)
                } else {
                    // Reference cells shared between the dispatcher and the handlers.
                    val handlerRef = Ref.LongRef()
                    val latencyRef = Ref.LongRef()

                    // Wire up the two response handlers.
                    val successHandler = CloudConfigSuccessHandler(
                        deviceInfoUpdater, latencyRef, handlerRef
                    )
                    val errorHandler = CloudConfigErrorHandler(
                        deviceInfoUpdater, latencyRef, handlerRef
                    )

                    // Fire the coroutine.
                    NetworkUtils.launchRequest(
                        viewModel.viewModelScope,
                        DispatchLambda(1, handlerRef),
                        FetchConfigCoroutine(deviceInfo, null),
                        successHandler,
                        errorHandler,
                        SlotFactory(10)
                    )
                }
            }
            1 -> {
                // Ping-result branch.
                // param: Float (measured latency)
                // viewArg: ActivityPingBinding
                // extraArg: PingActivity
                val latency = param as Float
                val binding = viewArg as ActivityPingBinding
                val activity = extraArg as PingActivity

                // Compute and set the loss-rate string.
                val total = activity.viewModel.totalCount
                // The zero check avoids dividing by zero before any ping was counted. For example,
                // total 10 and success 7 give (10 - 7) / 10 = 0.3.
                val lossRate = if (total != 0) {
                    (total - activity.viewModel.successCount).toFloat() / total
                } else 0f
                // The value is the raw fraction, so 0.3 is shown as "0.3", not as a percentage.
                binding.rateText.text = lossRate.toString()

                // Set current ping in ms.
                binding.textView.text = latency.toInt().toString()

                // Set total and success counters.
                binding.sentText.text = activity.viewModel.totalCount.toString()
                binding.successText.text = activity.viewModel.successCount.toString()

                // Push a new Timestamp into the adapter list and notify.
                val timestamp = Timestamp()
                // toLong truncates toward zero, so a latency of 12.9 is stored as 12 ms; the label
                // above gets 12 the same way.
                timestamp.millis = latency.toLong()
                val adapter = activity.adapter
                if (adapter != null) {
                    val list = adapter.items
                    list.add(timestamp)
                    // After add, size - 1 is the index of the appended item, so only that row is
                    // inserted.
                    adapter.notifyItemInserted(list.size - 1)
                }

                // Scroll to the newest item.
                val lastIndex = (if (adapter != null) adapter.items.size else 0) - 1
                // This is the index of the item just appended, computed again from the adapter's
                // list.
                binding.recyclerView.smoothScrollToPosition(lastIndex)

                // Move the gauge to the latency angle.
                binding.arcProgressView.setAngle(latency)

                // Map latency to a quality label.
                when {
                    // Both bounds are inclusive, so 30.0 gets the first label and 30.5 and 60.0
                    // get the second.
                    latency <= 30f -> binding.qualityText.text = "网络极好"
                    latency <= 60f -> binding.qualityText.text = "网络良好"
                    else -> binding.qualityText.text = "网络很差"
                }

                // Show the probe target (or a fallback domain).
                val host = activity.viewModel.host
                // An empty host shows the fallback domain instead of a blank label.
                binding.hostText.text = if (host.length == 0) "www.baidu.com" else host
            }
            else -> {
                // Speed-test branch.
                // param: Int (ping time in ms)
                // viewArg: ActivitySpeedTestBinding
                // extraArg: SpeedTestActivity
                val millis = param as Int
                val binding = viewArg as ActivitySpeedTestBinding
                val activity = extraArg as SpeedTestActivity

                // Update status text and ping ms.
                binding.statusText.text = "下载速度检测中"
                // The value arrives already truncated to whole milliseconds by the forwarding
                // branch of ViewCallbackLambda.
                binding.pingText.text = "${millis}ms"

                // Start the download test with a progress updater for this activity.
                activity.viewModel.startSpeedTest(
                    activity,
                    true,
                    SpeedProgressUpdater(activity, 0)
                )
            }
        }
        return Unit
    }
}
