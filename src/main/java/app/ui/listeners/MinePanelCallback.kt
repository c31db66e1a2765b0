package app.ui.listeners

import android.Manifest
import android.view.View
import app.callback.AdCallback
import app.permission.PermissionRequester
import app.permissionresult.PermissionResultHandler
import app.version.ResultCallback
import com.alledex.wifielf.ui.fragments.MineFragment

/** MineFragment 上广告/扫码权限通用回调 */
class MinePanelCallback(private val fragment: MineFragment, private val index: Int) : AdCallback, ResultCallback {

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
     * Index 1 clears the banner frame and any other index clears the feed frame. Each step
     * is skipped when binding is null.
     */
    override fun onAdClose() {
        when (index) {
            1 -> {
                fragment.binding?.apply { bannerFrame.visibility = View.GONE }
                fragment.binding?.apply { bannerFrame.removeAllViews() }
            }

            else -> {
                fragment.binding?.apply { feedFrame.visibility = View.GONE }
                fragment.binding?.apply { feedFrame.removeAllViews() }
            }
        }
    }

    override fun onAdViewReady(adView: View?) {
        when (index) {
            1 -> {
                // A null adView is ignored.
                adView?.also {
                    fragment.binding?.apply { bannerFrame.visibility = View.VISIBLE }
                    fragment.binding?.apply { bannerFrame.addView(it) }
                    // The listener is attached even when binding was null and the view was not
                    // added. BannerLayoutListener gets 0 for the banner view and 1 for the feed
                    // view.
                    it.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(it, fragment, 0))
                }
            }

            else -> {
                adView?.also {
                    fragment.binding?.apply { feedFrame.visibility = View.VISIBLE }
                    // The feed frame is emptied before adding, so it holds only this view;
                    // the banner branch above adds without emptying.
                    fragment.binding?.apply { feedFrame.removeAllViews() }
                    fragment.binding?.apply { feedFrame.addView(it) }
                    it.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(it, fragment, 1))
                }
            }
        }
    }

    override fun onLogEvent(event: Int, msg: String) {
        when (index) {
            1 -> {}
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

    override fun onResult(result: Any?) {
        // result must be a non-null Boolean, or this cast throws.
        val isOpen = result as Boolean
        // On false nothing is requested.
        if (isOpen) {
            // requireActivity throws if the fragment is detached by the time the dialog reports.
            val activity = fragment.requireActivity()
            val permissionRequest = PermissionRequester(12)
            permissionRequest.activity = activity
            permissionRequest.permission(
                Manifest.permission.CAMERA
            ).request(PermissionResultHandler(3, fragment))
        }
    }
}
