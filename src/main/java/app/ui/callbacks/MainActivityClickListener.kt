/*
 * Switches the main screen to tab 0 or 1 for those modes, and to tab 2 for any other mode, passing
 * true on every switch.
 */
package app.ui.callbacks

import android.view.View
import com.alledex.wifielf.ui.activities.MainActivity

class MainActivityClickListener(
    private val activity: MainActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> activity.selectTab(0, true)
            1 -> activity.selectTab(1, true)
            else -> activity.selectTab(2, true)
        }
    }
}
