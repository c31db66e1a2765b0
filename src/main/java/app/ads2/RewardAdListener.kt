/*
 * Receives the playback callbacks of a rewarded video held by a RewardAdManager and turns them
 * into that manager's reports and AdCallback calls. Show, click and close are each forwarded to
 * the manager's report methods, and show also clears the manager's loaded flag. When the video
 * completes, the listener rebuilds the manager's slot, listeners and native loader, then starts a
 * preload of the next ad through them.
 */
package app.ads2

import android.os.Bundle
import android.util.Log
import app.common.CommonUtils
import app.device.AppPrefs
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.tencent.mmkv.MMKV

class RewardAdListener(val manager: RewardAdManager) : TTRewardVideoAd.RewardAdInteractionListener {
    override fun onAdShow() {
        if (CommonUtils.debug) Log.d("Reward", "onAdShow")
        manager.callback?.onAdShow()
        // The eCPM is null when no ad or mediation manager is set, and it is passed to reportShow
        // unchanged.
        val ecpm = manager.rewardVideoAd?.mediationManager?.showEcpm
        manager.reportShow(ecpm)
        manager.loaded = false
        /* the first-show event is reported only once */
        if (AppPrefs.getBoolean(CommonUtils.prefs, "reward_first_show")) return
        if (CommonUtils.debug) Log.d("AdAppLogUtil", "onEvent..>ad_show_reward_fir")
        CommonUtils.adAppLog?.onEvent("ad_show_reward_fir")
        MMKV.defaultMMKV().putBoolean("reward_first_show", true)
    }

    override fun onAdVideoBarClick() {
        if (CommonUtils.debug) Log.d("Reward", "onAdVideoBarClick")
        manager.rewardVideoAd?.mediationManager?.showEcpm
        manager.reportAdClick()
    }

    override fun onAdClose() {
        if (CommonUtils.debug) Log.d("Reward", "onAdClose")
        manager.callback?.onAdClose()
        manager.rewardVideoAd?.mediationManager?.showEcpm
        manager.reportAdClose()
    }

    override fun onVideoError() {
        if (CommonUtils.debug) Log.d("Reward", "onVideoError")
        // This callback carries no detail, so a fixed code of 0 and a fixed message are reported.
        manager.reportError(0, "video error")
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        if (CommonUtils.debug) Log.d("Reward", "onRewardArrived")
        // The error code and message are used only in the debug log when the reward is invalid.
        val code = extraInfo!!.getInt("reward_extra_key_error_code")
        val errorMsg: String? = extraInfo.getString("reward_extra_key_error_msg")

        // The reward details are only logged, and this method calls neither the callback nor any
        // manager method.
        val message = """
        onRewardArrived -->
        奖励是否有效：${isRewardValid}
        奖励类型：${rewardType}
        奖励名称：${extraInfo.getString("reward_extra_key_reward_name")}
        奖励数量：${extraInfo.getFloat("reward_extra_key_reward_amount")}
        建议奖励百分比：${extraInfo.getFloat("reward_extra_key_reward_propose")}
        """.trimIndent()
        if (CommonUtils.debug) Log.d("Reward", message)
        if (!isRewardValid) {
            val message = "发送奖励失败 code：$code\n msg：$errorMsg"
            if (CommonUtils.debug) Log.d("Reward", message)
        }
    }

    override fun onVideoComplete() {
        if (CommonUtils.debug) Log.d("Reward", "onVideoComplete")
        if (CommonUtils.debug) Log.d("Reward", "start loadNextAd...>")
        with(manager) {
            // Every load object is replaced before the load, so the result arrives at a fresh
            // RewardLoadListener and the next show uses a fresh RewardAdListener bound to the same
            // manager.
            enabled = true
            // The preload request uses the manager's mediationAdId as the code id.
            adSlot = AdSlot.Builder()
                .setCodeId(mediationAdId)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build()
            rewardLoadListener = RewardLoadListener(manager)
            interactionListener = RewardAdListener(manager)
            // The loader is created from the activity in activityRef, and a cleared reference
            // passes null here.
            ttAdNative = TTAdSdk.getAdManager().createAdNative(activityRef?.get())
            ttAdNative?.loadRewardVideoAd(adSlot, rewardLoadListener)
        }

    }

    /**
     * The skip and reward-verify callbacks only log when CommonUtils.debug is set and report
     * nothing to the manager.
     */
    override fun onSkippedVideo() {
        if (CommonUtils.debug) Log.d("Reward", "onSkippedVideo")
    }

    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String?,
        errorCode: Int,
        errorMsg: String?
    ) {
        if (CommonUtils.debug) Log.d("Reward", "onRewardVerify")
    }

}
