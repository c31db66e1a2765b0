/*
 * Receives progress from the speed test. Variant 0 writes the download speed and any other variant
 * writes the upload speed. While the test runs, each update moves the gauge to the converted
 * speed. The final update (done) instead posts a SpeedTestTask 800 ms later on the main looper,
 * with the same variant number. Variant 0 thereby starts the upload phase, and variant 1 shows the
 * final results.
 */
package app.ui.callbacks

import android.os.Handler
import android.os.Looper
import com.alledex.wifielf.ui.activities.SpeedTestActivity
import java.math.BigDecimal
import java.math.RoundingMode

class SpeedProgressUpdater(private val activity: SpeedTestActivity, private val variant: Int) : (Int, Boolean) -> Unit {
    override operator fun invoke(speed: Int, done: Boolean) {
        when (variant) {
            0 -> {
                val x = SpeedTestActivity.defaultValue
                // The raw speed is divided by 2048 and rounded half-even to two decimals. For
                // example, 5120 gives 2.50, which becomes 2.5 as a float and is shown as 2.5MB/S.
                val valueOf = BigDecimal(speed / 2048.0).setScale(2, RoundingMode.HALF_EVEN).toPlainString().toFloat()
                activity.viewBinding.downloadSpeedText.text = "${valueOf}MB/S"
                if (done) {
                    Handler(Looper.getMainLooper()).postDelayed(SpeedTestTask(activity, 0), 800L)
                } else {
                    activity.viewBinding.speedGauge.setAngle(SpeedTestActivity.speedToAngle(valueOf))
                }
            }
            else -> {
                val x = SpeedTestActivity.defaultValue
                val valueOf = BigDecimal(speed / 2048.0).setScale(2, RoundingMode.HALF_EVEN).toPlainString().toFloat()
                activity.viewBinding.uploadSpeedText.text = "${valueOf}MB/S"
                if (done) {
                    Handler(Looper.getMainLooper()).postDelayed(SpeedTestTask(activity, 1), 800L)
                } else {
                    activity.viewBinding.speedGauge.setAngle(SpeedTestActivity.speedToAngle(valueOf))
                }
            }
        }
    }
}
