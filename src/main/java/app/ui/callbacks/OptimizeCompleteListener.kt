/*
 * Puts ad views into one of two containers on the optimize-complete screen, the first for mode 0
 * and the second for any other mode. A ready view is added and its container shown, and on close
 * the container is emptied and hidden. Error, idle and show events do nothing.
 */
package app.ui.callbacks

import android.view.View
import app.callback.AdCallback
import com.alledex.wifielf.ui.activities.OptimizeCompleteActivity

class OptimizeCompleteListener(
    private val activity: OptimizeCompleteActivity,
    private val mode: Int,
) : AdCallback {

    override fun onAdError(code: Int, message: String) {}

    override fun onAdViewReady(view: View?) {
        when (mode) {
            0 -> {
                // A null view changes nothing.
                view?.let {
                    activity.viewBinding.firstAdContainer.visibility = View.VISIBLE
                    activity.viewBinding.firstAdContainer.addView(it)
                }
            }
            else -> {
                view?.let {
                    activity.viewBinding.secondAdContainer.visibility = View.VISIBLE
                    activity.viewBinding.secondAdContainer.addView(it)
                }
            }
        }
    }

    override fun onAdIdle() {}

    override fun onAdClose() {
        when (mode) {
            0 -> {
                // Removing the views before hiding means a later onAdViewReady starts from an
                // empty container instead of stacking a second ad view.
                activity.viewBinding.firstAdContainer.removeAllViews()
                activity.viewBinding.firstAdContainer.visibility = View.GONE
            }
            else -> {
                activity.viewBinding.secondAdContainer.removeAllViews()
                activity.viewBinding.secondAdContainer.visibility = View.GONE
            }
        }
    }

    override fun onAdShow() {}
}
