/*
 * Runs when a speed-test phase has finished. Variant 0 resets the gauge and starts the upload
 * phase through the view model, which reports to a variant 1 SpeedProgressUpdater. Any other
 * variant resets the gauge, relabels the start button, shows the SSID and reports an equivalent
 * bandwidth.
 */
package app.ui.callbacks

import android.util.Log
import app.common.CommonUtils
import app.wifi.WifiHelper
import com.alledex.wifielf.ui.activities.SpeedTestActivity

class SpeedTestTask(private val activity: SpeedTestActivity, private val variant: Int) : Runnable {
    override fun run() {
        when (variant) {
            0 -> {
                val x = SpeedTestActivity.defaultValue
                activity.viewBinding.speedGauge.setAngle(0.0f)
                activity.viewBinding.statusText.text = "上传速度检测中"
                activity.viewModel.startSpeedTest(activity, false, SpeedProgressUpdater(activity, 1))
            }
            else -> {
                val x = SpeedTestActivity.defaultValue
                activity.viewBinding.speedGauge.setAngle(0.0f)
                activity.viewBinding.tvStart.text = "开始上网"
                activity.viewBinding.statusText.text = WifiHelper.getSsid()
                val speed = activity.viewModel.speed
                if (CommonUtils.debug) {
                    Log.d("BaseLog", "speed..1.>$speed")
                }
                // The view model's speed is divided by 1024 and multiplied by 8. For example, a
                // speed of 2048 gives 16.0, shown as 16M.
                val mbps = (speed.toFloat() / 1024.0f) * 8
                if (CommonUtils.debug) {
                    Log.d("BaseLog", "speed..2.value>$mbps")
                }
                var value = mbps.toInt()
                // Any result that truncates to zero or below, including a zero speed, is shown as
                // 1M.
                if (value <= 0) {
                    value = 1
                }
                activity.viewBinding.bandwidthText.text = "用户相当于${value}M带宽"
            }
        }
    }
}
