package com.alledex.ad.base

import android.app.Activity
import android.util.Log
import app.ads.ResultCallback
import app.ads3.AppAdManager
import app.common.CommonUtils
import app.functions.Callback
import app.service.AdLoadingDialog
import app.ui.callbacks.RewardAdCallback
import com.alledex.base.common.BaseActivity

abstract class BaseAdActivity : BaseActivity() {
    /**
     * Set true by loadInterstitial while its request runs; the request's ResultCallback clears it
     * when the request ends, so a call made meanwhile is dropped.
     */
    @JvmField
    var interstitialRequested = false

    fun requestRewardAd(activity: BaseAdActivity, isTrialPlay: Boolean) {
        // Trial play skips the loading dialog; the reward load itself runs either way.
        if (!isTrialPlay) {
            AdLoadingDialog.instance.show(supportFragmentManager)
        }

        AppAdManager.instance.loadReward(activity, "40101", RewardAdCallback({}, 4), isTrialPlay)
    }

    fun loadInterstitial(activity: Activity, cb: Callback?) {
        loadInterstitial(this, activity, cb)
    }

    companion object {
        @JvmStatic
        fun loadInterstitial(adActivity: BaseAdActivity, activity: Activity, cb: Callback?) {
            if (!adActivity.interstitialRequested) {
                // The flag is raised before the slot check; with the slot off the callback below
                // clears it again at once.
                adActivity.interstitialRequested = true

                val appAdManager: AppAdManager = AppAdManager.instance
                val callback = ResultCallback(2, adActivity, cb)
                if (CommonUtils.debug) {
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
