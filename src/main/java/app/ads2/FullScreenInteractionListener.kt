/*
 * Tracks an interstitial full-screen video while it plays and starts the next one loading when it
 * closes. A show passes the shown ecpm to the InsertSlot and logs a one-time first-show event. A
 * bar click goes to the slot's onClick. On close, the holder and the slot are told, the slot
 * switches to preload mode, and it gets a fresh AdSlot, new listeners and a new loader, so that
 * FullScreenLoadListener caches the next ad without showing it.
 */
package app.ads2

import android.app.Activity
import android.util.Log
import app.common.CommonUtils
import app.device.AppPrefs
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.tencent.mmkv.MMKV

/**
 * 插屏广告播放监听
 */
class FullScreenInteractionListener(
    private val manager: InsertSlot
) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    
    override fun onAdShow() {
        if (CommonUtils.debug) {
            Log.d("InsertAdManager", "InterstitialFull onAdShow")
        }
        val ecpm = manager.fullScreenAd?.mediationManager?.showEcpm
        
        manager.onShow(ecpm)
        
        // 首次展示统计
        val prefs = CommonUtils.prefs
        // The flag is read through AppPrefs from CommonUtils.prefs and written to
        // MMKV.defaultMMKV(), so the event fires only once if both refer to the same store.
        if (!AppPrefs.getBoolean(prefs, "insert_first_show")) {
            val event = "onEvent..>" + "ad_show_insert_fir"
            if (CommonUtils.debug) {
                Log.d("AdAppLogUtil", event)
            }
            CommonUtils.adAppLog?.onEvent("ad_show_insert_fir")
            MMKV.defaultMMKV().putBoolean("insert_first_show", true)
        }
    }

    override fun onAdVideoBarClick() {
        if (CommonUtils.debug) {
            Log.d("InsertAdManager", "InterstitialFull onAdVideoBarClick")
        }
        manager.onClick()
    }

    override fun onAdClose() {
        if (CommonUtils.debug) {
            Log.d("InsertAdManager", "InterstitialFull onAdClose")
        }
        
        // The listener holder is told of the close before the slot's onClosed runs.
        manager.listenerHolder?.onAdClose()
        
        manager.onClosed()
        
        // 预加载下一张
        if (CommonUtils.debug) {
            Log.d("InsertAdManager", "start loadNextAd...>")
        }

        // Set before loading so that FullScreenLoadListener.onFullScreenVideoCached stores the
        // next ad without calling showFullScreenVideoAd. The slot built next uses load type
        // PRELOAD, orientation 1, muted audio, volume 0.7 and bid notify.
        manager.isPreload = true
        
        // 手动构建 AdSlot
        manager.adSlot = AdSlot.Builder()
            .setCodeId(manager.codeId)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .setOrientation(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(true)
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .build()
            )
            .build()
            
        // Fresh listeners bound to the same slot replace those from the previous load.
        manager.videoListener = FullScreenLoadListener(manager)
        manager.interactionListener = FullScreenInteractionListener(manager)
        
        val adManager = TTAdSdk.getAdManager()
        // The loader is created from the slot's current activity, which is null when activityRef
        // or its referent is null.
        manager.adLoader = adManager.createAdNative(manager.activityRef?.get() as Activity?)
        manager.adLoader?.loadFullScreenVideoAd(manager.adSlot, manager.videoListener)
    }

    /**
     * Only logs, as onSkippedVideo does; neither event changes the slot.
     */
    override fun onVideoComplete() {
        if (CommonUtils.debug) {
            Log.d("InsertAdManager", "InterstitialFull onVideoComplete")
        }
    }

    override fun onSkippedVideo() {
        if (CommonUtils.debug) {
            Log.d("InsertAdManager", "InterstitialFull onSkippedVideo")
        }
    }
}
