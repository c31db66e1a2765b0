/*
 * Runs as the no-argument function that SpeedClickListener passes to SpeedFragment.showRewardAd,
 * turning its index into a destination. Index 0 starts SpeedTestActivity, 1 starts PingActivity,
 * and the rest call AppUtils.startSpeedTest. Every path uses requireActivity or requireContext,
 * which throw if the fragment is detached when the action is invoked.
 */
package app.ui.listeners

import android.content.Intent
import app.ads4.AppUtils
import com.alledex.wifielf.ui.activities.PingActivity
import com.alledex.wifielf.ui.activities.SpeedTestActivity
import com.alledex.wifielf.ui.fragments.SpeedFragment

/** SpeedFragment 上跳转测试页面的回调 */
class SpeedTestAction(private val fragment: SpeedFragment, private val index: Int) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                fragment.startActivity(Intent(fragment.requireActivity(), SpeedTestActivity::class.java))
            }

            1 -> {
                fragment.startActivity(Intent(fragment.requireActivity(), PingActivity::class.java))
            }

            // The index maps to startSpeedTest's second argument as 2→1, 3→0, else→2; for example,
            // the live-test click (action 4) passes 2.
            2 -> AppUtils.startSpeedTest(fragment.requireContext(), 1)
            3 -> AppUtils.startSpeedTest(fragment.requireContext(), 0)
            else -> AppUtils.startSpeedTest(fragment.requireContext(), 2)
        }
    }
}
