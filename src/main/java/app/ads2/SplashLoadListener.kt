/*
 * Receives the load and render results of a splash ad request for a SplashSlot. A load failure
 * goes to both the listener holder and the slot's onLoadFail, and a load success stores the ad and
 * calls onLoadSuccess. On render success the ad gets the slot's interaction listener, and its view
 * replaces the contents of the activity's content view. The view is only added when activityRef
 * still yields an activity.
 */
package app.ads2

import android.util.Log
import android.view.ViewGroup
import app.common.CommonUtils
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative

class SplashLoadListener(private val splashManager: SplashSlot) : TTAdNative.CSJSplashAdListener {
    override fun onSplashLoadFail(error: CSJAdError) {
        if (CommonUtils.debug) Log.d("SplashAdManager", "onSplashLoadFail..>${error.code}..>${error.msg}")
        splashManager.listenerHolder?.onError(error.code, error.msg )
        splashManager.onLoadFail(error.code, error.msg)
    }

    override fun onSplashLoadSuccess(splashAd: CSJSplashAd) {
        if (CommonUtils.debug) Log.d("SplashAdManager", "onSplashLoadSuccess..>")
        this.splashManager.splashAd = splashAd
        this.splashManager.onLoadSuccess()
    }

    /**
     * A render failure goes to reportError, not onLoadFail, so the slot's load-failure path is not
     * run.
     */
    override fun onSplashRenderFail(splashAd: CSJSplashAd, error: CSJAdError) {
        if (CommonUtils.debug) Log.d("SplashAdManager", "onSplashRenderFail..>")
        splashManager.listenerHolder?.onError(error.code, error.msg )
        splashManager.reportError(error.code, error.msg)
    }

    override fun onSplashRenderSuccess(splashAd: CSJSplashAd) {
        if (CommonUtils.debug) Log.d("SplashAdManager", "onSplashRenderSuccess..>")
        // The ad is stored again here because this callback carries the rendered instance.
        this.splashManager.splashAd = splashAd
        splashManager.listenerHolder?.onRenderSuccess(null)
        splashManager.splashAd?.setSplashAdListener(splashManager.interactionListener)
        val splashView = splashManager.splashAd?.splashView
        val splashContainer = splashManager.activityRef?.get()?.findViewById<ViewGroup>(android.R.id.content)
        /* detach the view from any previous parent before adding it to the content view */
        val parentView = splashView?.parent
        if (parentView is ViewGroup) {
            parentView.removeView(splashView)
        }
        // All existing children are removed, so the splash view ends up as the content view's only
        // child.
        splashContainer?.removeAllViews()
        splashContainer?.addView(splashView)
    }
}
