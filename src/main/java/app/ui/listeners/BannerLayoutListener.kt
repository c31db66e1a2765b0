/*
 * Resizes a tab fragment's ad container to match its ad view once that view has a real height,
 * picking the container from the fragment's type and the index. The listener removes itself after
 * the first layout pass that reports a positive height, so the resize happens at most once.
 */
package app.ui.listeners

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.alledex.wifielf.ui.fragments.HomeFragment
import com.alledex.wifielf.ui.fragments.MineFragment
import com.alledex.wifielf.ui.fragments.SpeedFragment

/**
 * Watches one ad view until it is laid out, then gives its container the ad's height and stops
 * watching. index 0 is the tab's first ad container, any other index its second one.
 */
class BannerLayoutListener(
    private val adView: View,
    private val fragment: Fragment,
    private val index: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val height = adView.measuredHeight
        // A view not measured yet reports 0; the listener then waits for the next pass.
        if (height <= 0) {
            return
        }
        // The listener is removed before the container lookup. A fragment with no binding, or of
        // another type, therefore gets no resize and no later retry.
        adView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val container: ViewGroup? = when (fragment) {
            is HomeFragment -> if (index == 0) fragment.binding?.bannerContainer else fragment.binding?.secondBannerContainer
            is MineFragment -> if (index == 0) fragment.binding?.bannerFrame else fragment.binding?.feedFrame
            is SpeedFragment -> if (index == 0) fragment.binding?.bannerContainer else fragment.binding?.feedContainer
            else -> null
        }
        // Skipping an equal height avoids an extra requestLayout and the layout pass it would
        // start. The params are changed in place, so requestLayout is what applies the new height.
        if (container != null && container.layoutParams != null && container.layoutParams.height != height) {
            container.layoutParams.height = height
            container.requestLayout()
        }
    }
}
