/*
 * Handles the result of a feed ad request for a FeedSlot. Errors reach the callback and then
 * loadFailed. On success the first ad is stored, the slot marks the load and the dislike listener
 * is attached. Express ads are then rendered, so their view reaches the callback later through
 * FeedRenderListener.onRenderSuccess.
 */
package app.ads2

import android.app.Activity
import android.util.Log
import app.common.CommonUtils
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd

class FeedLoadListener(
    private val manager: FeedSlot
) : TTAdNative.FeedAdListener {

    override fun onError(errCode: Int, errMsg: String) {
        if (CommonUtils.debug) {
            Log.d("FeedAdManager", "feed load fail, errCode: $errCode, errMsg: $errMsg")
        }
        manager.callback?.onError(errCode, errMsg)
        manager.loadFailed(errCode, errMsg)
    }

    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
        if (ads == null || ads.isEmpty()) {
            if (CommonUtils.debug) {
                Log.d("FeedAdManager", "feed load success, but list is null")
            }
            // A null or empty list is a failure with code 0 that the callback is not told about.
            manager.loadFailed(0, "feed load success, but list is null")
            return
        }

        if (CommonUtils.debug) {
            Log.d("FeedAdManager", "feed load success")
        }
        
        manager.feedAd = ads[0]
        
        // 成功加载
        manager.onLoadSuccess()

        // 设置DislikeCallback
        val activity = manager.activityRef?.get()
        // The activity is null when activityRef or its referent is null.
        manager.feedAd?.setDislikeCallback(activity as Activity?, manager.dislikeListener)

        // 渲染广告
        val ecpmManager = manager.feedAd?.mediationManager
        // Only express ads get the render listener and a render call; for other ads no view
        // reaches the callback from this path.
        if (ecpmManager != null && ecpmManager.isExpress()) {
            val ad = manager.feedAd
            ad?.setExpressRenderListener(manager.renderListener)
            ad?.render()
        }
    }
}
