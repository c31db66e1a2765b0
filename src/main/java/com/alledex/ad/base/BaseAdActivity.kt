package com.alledex.ad.base

import admanager.AppAdManager
import analytics.Analytics
import android.app.Activity
import android.util.Log
import app.ads.ResultCallback
import app.common.CommonUtils
import callback.Callback
import com.alledex.base.common.BaseActivity
import listener.RewardListener
import manager.AdManagerHolder

abstract class BaseAdActivity : BaseActivity() {
    /**
     * Set true by loadInterstitial and never cleared in this class, so that request runs once per
     * activity instance.
     */
    @JvmField
    var interstitialRequested = false

    fun requestRewardAd(activity: BaseAdActivity, isTrialPlay: Boolean) {
        // Trial play skips the loading dialog; the reward load itself runs either way.
        if (!isTrialPlay) {
            Analytics.get().showLoading(supportFragmentManager)
        }

        AdManagerHolder.getInstance().loadReward(activity, "40101", RewardListener(4), isTrialPlay)
    }

    companion object {
        @JvmStatic
        fun loadInterstitial(adActivity: BaseAdActivity, activity: Activity, cb: Callback?) {
            if (!adActivity.interstitialRequested) {
                // The flag is raised before the slot check, so a later call returns early even
                // when the slot was off.
                adActivity.interstitialRequested = true

                val appAdManager: AppAdManager = AdManagerHolder.getInstance()
                val callback = ResultCallback(2, adActivity, cb)
                if (CommonUtils.isDebug) {
                    Log.d("AppAdManager", "loadInsert")
                }
                if (appAdManager.isAdEnabled("30100")) {
                    appAdManager.adManager?.loadInsert(activity, callback, false)
                } else {
                    // Insert slot is off: continue with the callback right away
                    callback.onResult()
                }
            }
        }
    }
}
