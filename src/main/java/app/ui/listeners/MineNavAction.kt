/*
 * Runs as the no-argument function that MineClickListener passes to MineFragment.showRewardAd:
 * index 0 starts PaySafeActivity and any other index starts NetBatteryActivity.
 */
package app.ui.listeners

import com.alledex.wifielf.ui.activities.NetBatteryActivity
import com.alledex.wifielf.ui.activities.PaySafeActivity
import com.alledex.wifielf.ui.fragments.MineFragment
import android.content.Intent

/** MineFragment 上跳转页面的回调 */
class MineNavAction(private val fragment: MineFragment, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> fragment.startActivity(Intent(fragment.activity, PaySafeActivity::class.java))
            else -> fragment.startActivity(Intent(fragment.activity, NetBatteryActivity::class.java))
        }
    }
}
