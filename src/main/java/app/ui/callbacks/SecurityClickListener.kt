/*
 * Maps four security-screen buttons to loadAd, each given a SecurityNavAction with navigation mode
 * 1, 2, 3 or 0 in that order. Any other mode closes the screen.
 */
package app.ui.callbacks

import android.view.View
import com.alledex.wifielf.ui.activities.SecurityActivity

class SecurityClickListener(
    private val activity: SecurityActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> activity.loadAd(SecurityNavAction(activity, 1))
            1 -> activity.loadAd(SecurityNavAction(activity, 2))
            2 -> activity.loadAd(SecurityNavAction(activity, 3))
            3 -> activity.loadAd(SecurityNavAction(activity, 0))
            else -> activity.finish()
        }
    }
}
