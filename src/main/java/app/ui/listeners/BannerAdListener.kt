/*
 * Serves the home fragment in two roles. As an ad callback, it puts a loaded banner into a
 * container and hides that container on close. As a result callback, it requests fine location
 * after a true answer. Type 1 targets bannerContainer and any other type targets
 * secondBannerContainer. After each banner is added, a BannerLayoutListener with index 0 or 1 is
 * attached to the banner's view tree observer. TvOpenClickListener builds one with type 3 and
 * passes it to a PermissionDialog.
 */
package app.ui.listeners

import android.Manifest
import android.util.Log
import android.view.View
import app.callback.AdCallback
import app.common.CommonUtils
import app.permission.PermissionRequester
import app.permissionresult.PermissionResultHandler
import app.version.ResultCallback
import com.alledex.wifielf.ui.fragments.HomeFragment

class BannerAdListener(
    val fragment: HomeFragment,
    val type: Int
) : AdCallback, ResultCallback {
    override fun onAdLoaded(view: View?) {
        when (type) {
            1 -> {
                // A null view is ignored, leaving the container untouched.
                if (view != null) {
                    if (CommonUtils.debug) {
                        Log.d(
                            "HomeFragment",
                            "banner onAdLoaded...>" + view.width + "...>" + view.getMeasuredWidth()
                        )
                    }
                    // Binding access uses safe calls, so a null binding means the banner is not
                    // shown, yet the layout listener is still registered on the view.
                    fragment.binding?.bannerContainer?.visibility = View.VISIBLE
                    fragment.binding?.bannerContainer?.addView(view)
                    val listener = BannerLayoutListener(
                        view,
                        fragment,
                        0
                    )
                    view.getViewTreeObserver().addOnGlobalLayoutListener(listener)
                }
            }
            else -> {
                if (view != null) {
                    if (CommonUtils.debug) {
                        Log.d(
                            "HomeFragment",
                            "banner onAdLoaded...>" + view.width + "...>" + view.getMeasuredWidth()
                        )
                    }
                    fragment.binding?.secondBannerContainer?.visibility = View.VISIBLE
                    // Unlike the first container, old children are cleared before adding, so a
                    // reload replaces the previous banner instead of stacking next to it.
                    fragment.binding?.secondBannerContainer?.removeAllViews()
                    fragment.binding?.secondBannerContainer?.addView(view)
                    val listener = BannerLayoutListener(
                        view,
                        fragment,
                        1
                    )
                    view.getViewTreeObserver().addOnGlobalLayoutListener(listener)
                }
            }
        }
    }

    override fun onAdError(code: Int, message: String) {}
    override fun onAdClose() {
        when (type) {
            1 -> {
                fragment.binding?.bannerContainer?.visibility = View.GONE
                fragment.binding?.bannerContainer?.removeAllViews()
            }
            else -> {
                fragment.binding?.secondBannerContainer?.visibility = View.GONE
                fragment.binding?.secondBannerContainer?.removeAllViews()
            }
        }
    }

    override fun onAdShow() {}
    override fun onAdClick() {}
    override fun onResult(result: Any?) {
        // The cast throws if result is null or not a Boolean.
        val result = result as Boolean
        if (result) {
            // Nothing is requested when the answer is false or the fragment has no activity
            // (detached).
            val context = fragment.activity
            if (context != null) {
                val requester = PermissionRequester(12)
                requester.activity = context
                requester
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(PermissionResultHandler(2, fragment))
            }
        }
    }
}
