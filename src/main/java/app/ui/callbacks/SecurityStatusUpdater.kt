/*
 * Fills in the security check screen's result rows from integer callbacks. A variant 0 instance
 * records the connected device count, and an instance with any other variant takes step numbers 1
 * to 4. Each step cancels that row's rotate animation, swaps its progress view for a done icon and
 * sets its text, while -1 stops the scan and reveals the summary and score. Step 2 reads the
 * stored device count, so the count must arrive before step 2 for that row to be current. Values
 * other than -1 to 4 are ignored.
 */
package app.ui.callbacks

import android.view.View
import app.common.CommonUtils
import app.device.AppPrefs
import app.wifi.WifiHelper
import com.alledex.wifielf.ui.activities.SecurityActivity
import com.tencent.mmkv.MMKV
import kotlin.math.abs
import kotlin.random.Random

/**
 * Variant 0 only stores the value as the activity's deviceCount. Any other variant treats the value as a
 * finished check step and updates that step's row.
 */
class SecurityStatusUpdater(private val activity: SecurityActivity, private val variant: Int) : (Int) -> Unit {
    override operator fun invoke(value: Int) {
        when (variant) {
            0 -> {
                val x = SecurityActivity.defaultValue
                activity.deviceCount = value
            }
            else -> {
                val x = SecurityActivity.defaultValue
                when (value) {
                    -1 -> {
                        activity.viewBinding.scanningView.stopScanning()
                        // The summary reuses the view model's speed text, the same text that step
                        // 3 puts in its own row.
                        activity.viewBinding.resultSummaryText.setText("经过4项安全检测，网速为${activity.viewModel.getSpeedText()}")
                        activity.viewBinding.resultSummaryText.visibility = View.VISIBLE
                        activity.viewBinding.resultLayout.visibility = View.VISIBLE
                        // The score is random rather than computed: 80 plus 0 to 19, so 80 to 99.
                        activity.viewBinding.scoreText.text = "${80 + Random.nextInt(20)}"
                    }
                    1 -> {
                        activity.rotateAnimation1?.cancel()
                        activity.viewBinding.signalDoneIcon.visibility = View.VISIBLE
                        activity.viewBinding.signalProgress.visibility = View.GONE
                        // The signal percentage is random, from 40% to 99%.
                        activity.viewBinding.signalText.text = "当前${40 + Random.nextInt(60)}%"
                    }
                    2 -> {
                        activity.rotateAnimation2?.cancel()
                        activity.viewBinding.devicesDoneIcon.visibility = View.VISIBLE
                        activity.viewBinding.devicesProgress.visibility = View.GONE
                        // Shows activity.deviceCount, the value last stored through variant 0.
                        activity.viewBinding.devicesText.text = "${activity.deviceCount}台设备连接"
                    }
                    3 -> {
                        activity.rotateAnimation3?.cancel()
                        activity.viewBinding.speedDoneIcon.visibility = View.VISIBLE
                        activity.viewBinding.speedProgress.visibility = View.GONE
                        val speedText = activity.viewModel.getSpeedText()
                        activity.viewBinding.speedText.text = speedText
                    }
                    4 -> {
                        activity.rotateAnimation4?.cancel()
                        activity.viewBinding.guardDoneIcon.visibility = View.VISIBLE
                        activity.viewBinding.guardProgress.visibility = View.GONE
                        // Protected days are shown only when guard was switched on and the saved
                        // BSSID equals the current one; every other case falls through to 未保护.
                        if (AppPrefs.getBoolean(CommonUtils.prefs, "sp_have_open_guard")) {
                            // A null stored value is turned into an empty string, so the
                            // comparison below never sees null.
                            val string = MMKV.defaultMMKV().decodeString("sp_guard_bssid", "") ?: ""
                            if (string == WifiHelper.getBssid()) {
                                // Whole days since guard was switched on, truncated. For example,
                                // 129,600,000 ms (1.5 days) gives 1. abs keeps the count positive
                                // if the clock is behind the stored time.
                                var value2 = (abs(System.currentTimeMillis() - AppPrefs.getLong("sp_guard_open_time")) / 86400000).toInt()
                                // Less than a full day truncates to 0 and is shown as 1 day.
                                if (value2 == 0) {
                                    value2 = 1
                                }
                                activity.viewBinding.guardText.text = "${WifiHelper.getSsid()}已保护${value2}天"
                                // Returning here skips the 未保护 fallback below.
                                return
                            }
                        }
                        activity.viewBinding.guardText.text = "未保护"
                    }
                    else -> return
                }
            }
        }
    }
}
