/*
 * Handles a click by the integer kind fixed at construction, casting owner to the type that kind
 * expects and then finishing, refreshing or navigating that screen. Kind 4 toggles a speed test,
 * and any kind outside 0 to 5 falls to a date-picker branch.
 */
package app.ui

import app.ping.PingJob
import app.dialogs.WifiCommonDialog
import app.wifi.WifiHelper
import android.content.Intent
import android.view.View
import com.google.android.material.datepicker.MaterialDatePicker
import com.alledex.base.common.BaseActivity
import com.alledex.base.common.CommonWebActivity
import com.alledex.wifielf.ui.activities.NetCheckActivity
import com.alledex.wifielf.ui.activities.ScanActivity
import com.alledex.wifielf.ui.activities.ScanKnowledgeActivity
import com.alledex.wifielf.ui.activities.SpeedTestActivity
import com.alledex.wifielf.ui.activities.WifiDetailActivity

/**
 * The owner's runtime type must match kind, or the cast in onClick throws ClassCastException when
 * the view is clicked.
 */
class ClickDispatcher(
    private val kind: Int,
    private val owner: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (owner as BaseActivity).finish()
            1 -> (owner as CommonWebActivity).finish()
            2 -> (owner as NetCheckActivity).updateUi()
            3 -> {
                val activity = owner as ScanActivity
                activity.startActivity(Intent(activity, ScanKnowledgeActivity::class.java))
            }
            4 -> {
                val activity = owner as SpeedTestActivity
                val vm = activity.viewModel
                // While a test runs, a second click finishes the activity instead of starting
                // another ping job.
                if (vm.isTesting) {
                    activity.finish()
                } else {
                    val binding = activity.viewBinding
                    // Switches the start button to its stop label, removes its drawables and
                    // reveals the progress and status views before the job begins.
                    binding.tvStart.text = "停止测速"
                    binding.tvStart.setCompoundDrawables(null, null, null, null)
                    binding.layoutProgress.visibility = View.VISIBLE
                    binding.statusText.visibility = View.VISIBLE
                    binding.statusText.text = WifiHelper.getSsid() + "正在测速中"

                    val onUpdate = app.device2.ViewUpdateLambda(2, binding, activity)
                    // The flag is set before the job starts, so a click arriving during the test
                    // takes the finish branch.
                    vm.isTesting = true
                    val capture = app.device2.ViewCallbackLambda(7, onUpdate)

                    // The ping runs with interval 500, timeout 1000 and count 2, reporting through
                    // the callback chain built above that wraps vm and the binding updater.
                    val pj = PingJob()
                    pj.host = "www.baidu.com"
                    pj.setInterval(500)
                    pj.timeout = 1000
                    pj.setCount(2)
                    pj.start(app.ads.ResultCallback(10, vm, capture))
                    // The job is stored on the view model only after start returns.
                    vm.pingTask = pj
                }
            }
            5 -> {
                val activity = owner as WifiDetailActivity
                // Opens the shared dialog in mode 2, with a callback bound back to this activity.
                WifiCommonDialog(activity, 2, app.viewmodel.DispatchLambda(4, activity)).show()
            }
            else -> (owner as MaterialDatePicker<*>).requireView()
                .findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick()
        }
    }
}
