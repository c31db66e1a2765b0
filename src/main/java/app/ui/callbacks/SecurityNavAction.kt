/*
 * Opens one screen from SecurityActivity, chosen by mode: 0 opens WifiGuardActivity, 1 opens
 * WifiEnhanceActivity, 2 opens NetRubbingActivity and any other value opens SpeedTestActivity. As
 * a () -> Unit, it is what SecurityClickListener hands to SecurityActivity.loadAd.
 */
package app.ui.callbacks

import android.content.Intent
import com.alledex.wifielf.ui.activities.NetRubbingActivity
import com.alledex.wifielf.ui.activities.SecurityActivity
import com.alledex.wifielf.ui.activities.SpeedTestActivity
import com.alledex.wifielf.ui.activities.WifiEnhanceActivity
import com.alledex.wifielf.ui.activities.WifiGuardActivity

class SecurityNavAction(
    private val activity: SecurityActivity,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> activity.startActivity(Intent(activity, WifiGuardActivity::class.java))
            1 -> activity.startActivity(Intent(activity, WifiEnhanceActivity::class.java))
            2 -> activity.startActivity(Intent(activity, NetRubbingActivity::class.java))
            else -> activity.startActivity(Intent(activity, SpeedTestActivity::class.java))
        }
    }
}
