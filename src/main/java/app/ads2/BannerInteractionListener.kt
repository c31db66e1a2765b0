/*
 * Relays a banner express ad's click, show and render-fail events to its BannerSlot, and logs a
 * one-time event on the first show. On show, the callback hears of it first, then the slot gets
 * the shown ecpm read from the ad's mediation manager, and then the first-show flag is checked. A
 * render success only logs.
 */
package app.ads2

import android.util.Log
import android.view.View
import app.common.CommonUtils
import app.device.AppPrefs
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tencent.mmkv.MMKV

class BannerInteractionListener(
    private val manager: BannerSlot
) : TTNativeExpressAd.ExpressAdInteractionListener {

    override fun onAdClicked(view: View?, type: Int) {
        if (CommonUtils.debug) {
            Log.d("BannerAdManager", "banner clicked")
        }
        
        manager.onClick()
    }

    override fun onAdShow(view: View?, type: Int) {
        if (CommonUtils.debug) {
            Log.d("BannerAdManager", "banner onAdShow")
        }

        manager.callback?.onAdShow()
        
        // Null when expressAd or its mediation manager is unset; the null is still passed on to
        // onShow.
        val ecpm = manager.expressAd?.mediationManager?.showEcpm
        
        manager.onShow(ecpm)
        
        // 首次展示统计
        val prefs = CommonUtils.prefs
        // The flag is read through AppPrefs from CommonUtils.prefs but written to
        // MMKV.defaultMMKV(), so the event fires only once if both refer to the same store.
        if (!AppPrefs.getBoolean(prefs, "banner_first_show")) {
            val event = "onEvent..>" + "ad_show_banner_fir"
            if (CommonUtils.debug) {
                Log.d("AdAppLogUtil", event)
            }
            CommonUtils.adAppLog?.onEvent("ad_show_banner_fir")
            MMKV.defaultMMKV().putBoolean("banner_first_show", true)
        }
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        if (CommonUtils.debug) {
            Log.d("BannerAdManager", "banner onRenderFail")
        }
        // A null message becomes "render fail". Unlike the feed ad, the callback is not
        // told.
        manager.onRenderFailed(code, msg ?: "render fail")
    }

    /**
     * Only logs; the banner's view reaches the callback from BannerLoadListener through
     * getExpressAdView.
     */
    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        if (CommonUtils.debug) {
            Log.d("BannerAdManager", "banner onRenderSuccess")
        }
    }
}
