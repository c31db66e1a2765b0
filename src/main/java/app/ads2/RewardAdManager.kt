/*
 * Holds the shared state of one rewarded-video slot: the slot, loader, loaded ad, listeners, a
 * weak activity reference and the AdCallback. The listeners write these fields, and showRewardAd
 * reads them. Event reporting comes from AdEventReporter and is tagged with the "reward" type.
 */
package app.ads2

import android.app.Activity
import android.util.Log
import ad.tracking.AdEventReporter
import app.ads4.AppUtils
import app.callback.AdCallback
import app.common.CommonUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import java.lang.ref.WeakReference

/**
 * Single shared instance (instance); its fields are replaced by the listeners as ads load, show
 * and complete.
 */
class RewardAdManager : AdEventReporter() {
    companion object{val instance = AppUtils.createLazy { RewardAdManager() }}
    var adSlot: AdSlot? = null
    var rewardLoadListener: RewardLoadListener? = null
    var ttAdNative: TTAdNative? = null
    var rewardVideoAd: TTRewardVideoAd? = null
    var interactionListener: RewardAdListener? = null
    /**
     * Held weakly, so the shared instance does not keep the activity from being garbage collected.
     */
    var activityRef: WeakReference<Activity>? = null
    var callback: AdCallback? = null

    override fun getMediationType(): String {
        return "reward"
    }

    fun showRewardAd() {
        if (CommonUtils.debug) Log.d("Reward", "showRewardAd..>${rewardVideoAd}<..message..>${activityRef?.get()}")
        // The interaction listener is attached before showing so that the show, click and close
        // callbacks reach it, and with no ad loaded both calls are skipped.
        rewardVideoAd?.setRewardAdInteractionListener(interactionListener)
        rewardVideoAd?.showRewardVideoAd(activityRef?.get())
    }

}
