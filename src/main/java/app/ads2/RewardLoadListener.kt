/*
 * Handles loading of a reward video for a RewardAdManager. Errors go to the callback and then to
 * loadFailed. When the video is cached it is stored, the callback gets onViewReady with no view,
 * and the manager marks success and readiness. The ad is then shown at once unless the load was a
 * preload.
 */
package app.ads2

import android.util.Log
import app.common.CommonUtils
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * 广告加载监听
 */
class RewardLoadListener(
    private val manager: RewardAdManager
) : TTAdNative.RewardVideoAdListener {
    
    override fun onError(code: Int, msg: String) {
        if (CommonUtils.debug) {
            Log.d("Reward", "onError code...>$code<..message..>$msg")
        }
        manager.callback?.onError(code, msg)
        manager.loadFailed(code, msg)
    }

    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
        if (CommonUtils.debug) {
            Log.d("Reward", "onRewardVideoCached...is pre load>${manager.isPreload}")
        }
        // The parameter is nullable, so rewardVideoAd can become null while ready still becomes
        // true.
        manager.rewardVideoAd = ad
        manager.callback?.onViewReady(null)
        manager.onLoadSuccess()
        manager.ready = true
        
        if (!manager.isPreload) {
            manager.showRewardAd()
        }
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
        manager.rewardVideoAd = ad
        if (CommonUtils.debug) {
            Log.d("Reward", "onRewardVideoAdLoad")
        }
    }

    /**
     * The parameterless cached event is ignored; only the overload that carries the ad drives the
     * flow.
     */
    override fun onRewardVideoCached() {
    }
}
