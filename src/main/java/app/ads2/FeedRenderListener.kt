/*
 * Receives render, show and click events of an express feed ad and forwards them to its FeedSlot
 * and callback. A render success hands the ad's view to the callback. A show passes the shown ecpm
 * to the slot and logs a one-time first-show event, guarded by a stored flag.
 */
package app.ads2

import android.util.Log
import android.view.View
import app.common.CommonUtils
import app.device.AppPrefs
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.tencent.mmkv.MMKV

class FeedRenderListener(
    private val manager: FeedSlot
) : MediationExpressRenderListener {

    override fun onAdClick() {
        if (CommonUtils.debug) {
            Log.d("FeedAdManager", "feed onAdClick")
        }
        
        manager.onClick()
    }

    override fun onAdShow() {
        if (CommonUtils.debug) {
            Log.d("FeedAdManager", "feed onAdShow")
        }
        
        manager.callback?.onAdShow()
        
        // Null when feedAd or its mediation manager is unset; the value is passed to onShow as it
        // is.
        val ecpm = manager.feedAd?.mediationManager?.showEcpm
        
        manager.onShow(ecpm)
        
        // 首次展示统计
        val prefs = CommonUtils.prefs
        // The flag is read through AppPrefs from CommonUtils.prefs and written to
        // MMKV.defaultMMKV(), so the event fires only once if both refer to the same store.
        if (!AppPrefs.getBoolean(prefs, "feed_first_show")) {
            val event = "onEvent..>" + "ad_show_feed_fir"
            if (CommonUtils.debug) {
                Log.d("AdAppLogUtil", event)
            }
            CommonUtils.adAppLog?.onEvent("ad_show_feed_fir")
            MMKV.defaultMMKV().putBoolean("feed_first_show", true)
        }
    }

    /**
     * Unlike the banner, a render failure reaches the callback before the slot records it.
     */
    override fun onRenderFail(view: View?, msg: String, code: Int) {
        if (CommonUtils.debug) {
            Log.d("FeedAdManager", "feed onRenderFail")
        }
        manager.callback?.onError(code, msg)
        manager.onRenderFailed(code, msg)
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float, enforce: Boolean) {
        if (CommonUtils.debug) {
            Log.d("FeedAdManager", "feed onRenderSuccess..>${manager.callback}..>${view}")
        }
        // The view comes from feedAd.getAdView(), not from the view parameter, and is null if
        // feedAd is unset.
        manager.callback?.onViewReady(manager.feedAd?.getAdView())
    }
}
