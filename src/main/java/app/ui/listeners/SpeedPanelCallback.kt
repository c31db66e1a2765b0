package app.ui.listeners

import android.view.View
import app.callback.AdCallback
import com.alledex.wifielf.ui.fragments.SpeedFragment

/** SpeedFragment 上广告通用回调 */
class SpeedPanelCallback(private val fragment: SpeedFragment, private val index: Int) :
    AdCallback {

    override fun onAdLoaded() {
        when (index) {
            0 -> hidePanelA()
            1 -> hidePanelB()
            2 -> hidePanelC()
            else -> hidePanelD()
        }
    }

    override fun onAdShow() {
        when (index) {
            0 -> hidePanelA()
            1 -> hidePanelB()
            2 -> hidePanelC()
            else -> hidePanelD()
        }
    }

    /**
     * Index 0 clears the banner container and any other index clears the feed container. Each
     * step is skipped when binding is null.
     */
    override fun onAdClose() {
        when (index) {
            0 -> {
                fragment.binding?.apply { bannerContainer.visibility = View.GONE }
                fragment.binding?.apply { bannerContainer.removeAllViews() }
            }

            else -> {
                fragment.binding?.apply { feedContainer.visibility = View.GONE }
                fragment.binding?.apply { feedContainer.removeAllViews() }
            }
        }
    }

    override fun onAdViewReady(adView: View?) {
        when (index) {
            0 -> {
                // The banner view is added before the container is made visible, and the container
                // is not emptied first.
                adView?.also {
                    fragment.binding?.apply { bannerContainer.addView(it) }
                    fragment.binding?.apply { bannerContainer.visibility = View.VISIBLE }
                    // The listener is attached even when binding was null. BannerLayoutListener
                    // gets 0 for the banner view and 1 for the feed view.
                    it.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(it, fragment, 0))
                }
            }

            else -> {
                adView?.also {
                    fragment.binding?.apply { feedContainer.visibility = View.VISIBLE }
                    // Emptying the feed container first keeps it holding only this ad view.
                    fragment.binding?.apply { feedContainer.removeAllViews() }
                    fragment.binding?.apply { feedContainer.addView(it) }
                    it.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(it, fragment, 1))
                }
            }
        }
    }

    override fun onLogEvent(event: Int, msg: String) {
        when (index) {
            0 -> {}
            else -> {}
        }
    }

    private fun hidePanelA() {
    }

    private fun hidePanelB() {
    }

    private fun hidePanelC() {
    }

    private fun hidePanelD() {
    }
}
