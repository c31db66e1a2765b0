/*
 * Handles the show, click and close callbacks of a splash ad held by a SplashSlot and forwards
 * them to the slot's listener holder and report methods. On close it empties the activity's
 * content view, destroys the ad's mediation manager and clears the weak activity reference.
 */
package app.ads2

import android.util.Log
import android.view.ViewGroup
import app.common.CommonUtils
import app.device.AppPrefs
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.tencent.mmkv.MMKV

class SplashInteractionListener(private val splashManager: SplashSlot) : CSJSplashAd.SplashAdListener {
    override fun onSplashAdClick(p0: CSJSplashAd) {
        if (CommonUtils.debug) Log.d("SplashAdManager", "onSplashAdClick..>")
        splashManager.splashAd?.mediationManager?.showEcpm
        splashManager.reportAdClick()
    }

    override fun onSplashAdClose(p0: CSJSplashAd, p1: Int) {
        if (CommonUtils.debug) Log.d("SplashAdManager", "onSplashAdClose..>")
        splashManager.listenerHolder?.onAdClose()
        splashManager.splashAd?.mediationManager?.showEcpm
        splashManager.reportAdClose()
        // Every child of android.R.id.content is removed, not just the splash view that
        // SplashLoadListener added there.
        val splashContainer = splashManager.activityRef?.get()?.findViewById<ViewGroup>(android.R.id.content)
        splashContainer?.removeAllViews()
        with(splashManager) {
            splashAd?.mediationManager?.destroy()
            // clear() empties the reference instead of nulling the field, so later
            // activityRef?.get() calls return null.
            activityRef?.clear()
        }
    }

    override fun onSplashAdShow(p0: CSJSplashAd) {
        if (CommonUtils.debug) Log.d("SplashAdManager", "onSplashAdShow..>")
        splashManager.listenerHolder?.onAdShow()
        splashManager.reportShow(splashManager.splashAd?.mediationManager?.showEcpm)
        /* the first-show event is reported only once */
        if (AppPrefs.getBoolean(CommonUtils.prefs, "splash_first_show")) return
        if (CommonUtils.debug) Log.d("AdAppLogUtil", "onEvent..>ad_show_splash_fir")
        CommonUtils.adAppLog?.onEvent("ad_show_splash_fir")
        MMKV.defaultMMKV().putBoolean("splash_first_show", true)
    }
}
