/*
 * Callback that starts one activity from the home fragment, chosen by type: 0 WifiEnhanceActivity,
 * 1 SecurityActivity, 2 WifiGuardActivity, anything else NetRubbingActivity. HomeClickListener
 * builds these with types 0 to 3 and hands them to fragment.showPermissionDialog.
 */
package app.ui.listeners

import android.content.Intent
import app.functions.Callback
import com.alledex.wifielf.ui.activities.NetRubbingActivity
import com.alledex.wifielf.ui.activities.SecurityActivity
import com.alledex.wifielf.ui.activities.WifiEnhanceActivity
import com.alledex.wifielf.ui.activities.WifiGuardActivity
import com.alledex.wifielf.ui.fragments.HomeFragment

class ActivityLauncher(
    val fragment: HomeFragment,
    val type: Int
) : Callback {
    /**
     * fragment.context is read when invoked, not when constructed; always returns
     * Unit.
     */
    override fun invoke(): Any {
        when (type) {
            0 -> {
                fragment.startActivity(
                    Intent(fragment.context, WifiEnhanceActivity::class.java)
                )
            }
            1 -> {
                fragment.startActivity(
                    Intent(fragment.context, SecurityActivity::class.java)
                )
            }
            2 -> {
                fragment.startActivity(
                    Intent(fragment.context, WifiGuardActivity::class.java)
                )
            }
            else -> {
                fragment.startActivity(
                    Intent(fragment.context, NetRubbingActivity::class.java)
                )
            }
        }
        return Unit
    }
}
