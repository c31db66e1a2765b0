/*
 * Handles the result of a banner express ad request for a BannerSlot. An SDK error reaches the
 * callback and then the slot's loadFailed. On success the first ad is stored and the slot marks
 * the load. The ad is then given the slot's interaction listener and dislike callback before its
 * view is handed to the callback.
 */
package app.ads2

import android.app.Activity
import android.util.Log
import app.common.CommonUtils
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class BannerLoadListener(
    private val manager: BannerSlot
) : TTAdNative.NativeExpressAdListener {

    override fun onError(errCode: Int, errMsg: String) {
        if (CommonUtils.debug) {
            Log.d("BannerAdManager", "banner load fail: errCode: $errCode, errMsg: $errMsg")
        }
        manager.callback?.onError(errCode, errMsg)
        manager.loadFailed(errCode, errMsg)
    }

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
        // A null or empty list counts as a failure with code 0, and the callback's onError is not
        // called in this case.
        if (ads == null || ads.isEmpty()) {
            if (CommonUtils.debug) {
                Log.d("BannerAdManager", "banner load success, but list is null")
            }
            manager.loadFailed(0, "banner load success, but list is null")
            return
        }

        if (CommonUtils.debug) {
            Log.d("BannerAdManager", "banner load success")
        }

        // Only the first ad is kept; any others in the list are dropped.
        manager.expressAd = ads[0]
        
        // 成功加载
        manager.onLoadSuccess()
        
        // 设置交互回调
        manager.expressAd?.setExpressInteractionListener(manager.interactionListener)
        
        // 设置DislikeCallback
        val activity = manager.activityRef?.get()
        // The activity is null when activityRef or its referent is null; it is cast, not checked.
        manager.expressAd?.setDislikeCallback(activity as Activity?, manager.dislikeCallback)
        
        // 获取广告视图
        val adView = manager.expressAd?.getExpressAdView()
        // With no view, onViewReady is skipped and nothing else is signalled.
        if (adView != null) {
            manager.callback?.onViewReady(adView)
        }
    }
}
