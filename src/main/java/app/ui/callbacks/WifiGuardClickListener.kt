/*
 * Hands a WifiGuardAction to the activity's showAd on each click, type 0 for the enabling action
 * and any other type for the disabling one.
 */
package app.ui.callbacks

import android.view.View
import com.alledex.wifielf.ui.activities.WifiGuardActivity

class WifiGuardClickListener(private val activity: WifiGuardActivity, private val callbackType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (callbackType) {
            0 -> {
                activity.showAd(WifiGuardAction(activity, 0))
            }

            else -> {
                activity.showAd(WifiGuardAction(activity, 1))
            }
        }
    }
}
