/*
 * Handles loading of an interstitial full-screen video for an InsertSlot. Errors go to the
 * listener holder and then to loadFailed. The ad is stored both on load and again when cached.
 * Only the cached event marks the load as successful, and unless the slot is preloading it also
 * attaches the interaction listener and shows the ad at once.
 */
package app.ads2

import android.app.Activity
import android.util.Log
import app.common.CommonUtils
import app.common.JsonHelper
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/**
 * 插屏广告加载监听
 */
class FullScreenLoadListener(
    private val manager: InsertSlot
) : TTAdNative.FullScreenVideoAdListener {

    override fun onError(code: Int, msg: String) {
        if (CommonUtils.debug) {
            Log.d("InsertAdManager", "InterstitialFull onError code = $code msg = $msg")
        }
        manager.listenerHolder?.onError(code, msg)
        manager.loadFailed(code, msg)
    }

    override fun onFullScreenVideoAdLoad(p0: TTFullScreenVideoAd) {
        if (CommonUtils.debug) {
            Log.d("InsertAdManager", "InterstitialFull onFullScreenVideoLoaded")
        }
        // Stored early, but the ad is not shown or counted until onFullScreenVideoCached.
        manager.fullScreenAd = p0
    }

    override fun onFullScreenVideoCached() {
        if (CommonUtils.debug) {
            Log.d("InsertAdManager", "InterstitialFull onFullScreenVideoCached1")
        }
    }

    override fun onFullScreenVideoCached(p0: TTFullScreenVideoAd) {
        if (CommonUtils.debug) {
            Log.d("InsertAdManager", "InterstitialFull onFullScreenVideoCached2")
        }
        manager.fullScreenAd = p0
        
        // The media extra info, or an empty string when it is absent, is serialized only to be
        // logged.
        JsonHelper.instance.value.toJson(manager.fullScreenAd?.mediaExtraInfo ?: "").let {
            if (CommonUtils.debug) {
                Log.d("FyTest_Ad", "..>$it")
            }
        }
        
        manager.onLoadSuccess()
        
        // For a preload the ad stays stored in the slot, and no interaction listener is attached
        // here.
        if (!manager.isPreload) {
            manager.fullScreenAd?.setFullScreenVideoAdInteractionListener(manager.interactionListener)
            manager.fullScreenAd?.showFullScreenVideoAd(manager.activityRef?.get() as Activity?)
        }
    }
}
