/*
 * Gates every ad request on one rule: the position id must be in loadedPositions and a provider
 * must exist, otherwise the callback gets onAdUnavailable. The one instance comes from LOCK.
 * Construction calls SdkHelper before looking up the IAdManager provider, and initAdSdk starts
 * that provider at most once. adConfig is null until assigned and drives the bfpy and privacy
 * checks. The companion forms and the alias methods all end in loadReward, loadBanner or loadFeed.
 */
package app.ads3

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.ads2.SlotFactory
import app.ads4.AppUtils
import app.callback.AdCallback
import app.common.CommonUtils
import app.misc.SdkHelper
import com.alledex.base.beans.AdConfigBean
import com.alledex.base.inf.IAdManager
import java.util.ArrayList

/**
 * Wraps the ad provider found through SdkHelper. Every method tolerates a null provider: show
 * calls then become no-ops and checks return false.
 */
class AppAdManager {

    /**
     * Null when SdkHelper finds no provider. It is a val set only in init, so a provider
     * registered later is never picked up by this instance.
     */
    val adManager: IAdManager?

    var adConfig: AdConfigBean? = null

    /**
     * Position ids that are allowed to show; this class only reads the list. contains is a linear
     * scan, and a duplicate id changes nothing.
     */
    val loadedPositions = ArrayList<String>()

    /**
     * Once true, initAdSdk returns before touching the provider again.
     */
    var sdkInitialized = false

    companion object {
        /**
         * The cast is unchecked because createLazy's result is forced to Lazy<AppAdManager>.
         * instance reads its value, so the constructor and its provider lookup run on the first
         * read.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val LOCK = AppUtils.createLazy(SlotFactory(14)) as Lazy<AppAdManager>

        // The one instance, made on first use.
        @JvmStatic
        val instance: AppAdManager
            get() = LOCK.value

        // The static forms that take the holder first.
        @JvmStatic
        fun loadBanner(holder: AppAdManager, activity: FragmentActivity?, adId: String?, callback: AdCallback, proportion: Float) =
            holder.loadBanner(activity, adId, callback, proportion)

        @JvmStatic
        fun loadFeed(holder: AppAdManager, activity: FragmentActivity?, adId: String?, callback: AdCallback, screenProportion: Float) =
            holder.loadFeed(activity, adId, callback, screenProportion)

        /**
         * showBanner and showFeed call the same methods as loadBanner and loadFeed, so showing and
         * loading are one step here.
         */
        @JvmStatic
        fun showBanner(holder: AppAdManager, activity: FragmentActivity?, adId: String?, callback: AdCallback, proportion: Float) =
            holder.loadBanner(activity, adId, callback, proportion)

        @JvmStatic
        fun showFeed(holder: AppAdManager, activity: FragmentActivity?, adId: String?, callback: AdCallback, screenProportion: Float) =
            holder.loadFeed(activity, adId, callback, screenProportion)
    }

    // Other names for adManager, canShowAd and loadReward.
    val manager: IAdManager?
        get() = adManager

    fun canShow(adId: String?): Boolean = canShowAd(adId)

    fun isAdEnabled(adId: String?): Boolean = canShowAd(adId)

    fun isAdReady(adId: String?): Boolean = canShowAd(adId)

    fun showAd(activity: FragmentActivity?, adId: String?, callback: AdCallback, preload: Boolean) =
        loadReward(activity, adId, callback, preload)

    fun showRewardVideo(activity: FragmentActivity?, adId: String?, callback: AdCallback, preload: Boolean) =
        loadReward(activity, adId, callback, preload)

    init {
        // Called before the provider lookup, so SdkHelper's singleton exists when findProvider
        // runs.
        SdkHelper.getInstance()
        adManager = SdkHelper.findProvider(IAdManager::class.java) as IAdManager?
    }

    /**
     * Returns true only when a provider, a config and a cfg all exist and bfpy equals 1. Any other
     * bfpy value, or a missing cfg, gives false.
     */
    fun isBfpyEnabled(): Boolean {
        if (adManager != null && adConfig != null) {
            return adConfig?.cfg?.bfpy == 1
        }
        return false
    }

    fun canShowAd(adId: String?): Boolean {
        // A position counts only once it is in loadedPositions and a provider exists. A null adId
        // matches only if null was added.
        val canShow = loadedPositions.contains(adId) && adManager != null
        if (CommonUtils.debug) Log.d("AppAdManager", "checkCanShowAd..>$adId..state>$canShow")
        return canShow
    }

    /**
     * Example: the first call runs initSdk, sets the flag and then start; a second call only logs
     * and returns.
     */
    fun initAdSdk() {
        if (sdkInitialized) {
            if (CommonUtils.debug) Log.d("AppAdManager", "ad sdk already init")
            return
        }
        adManager?.initSdk()
        if (CommonUtils.debug) Log.d("AppAdManager", "init ad sdk")
        // The flag is set after initSdk and before start, so a repeat call returns early. It is set
        // even when the provider is null.
        sdkInitialized = true
        adManager?.start()
    }

    fun isPrivacyShowInSplash(): Boolean {
        if (CommonUtils.debug) Log.d("AppAdManager", "isPrivacyShowInSplash")
        // Without a provider this returns true, the same answer as a config whose pripos is 0.
        if (adManager == null) return true
        // With no config or no cfg, pripos counts as 0 and this returns true. Only a nonzero
        // pripos gives false.
        return (adConfig?.takeIf { it.cfg != null }?.cfg?.pripos ?: 0) == 0
    }

    /**
     * When the position fails canShowAd, the callback gets onAdUnavailable at once and the
     * provider is not called. preload is passed through to showReward unchanged.
     */
    fun loadReward(activity: FragmentActivity?, adId: String?, callback: AdCallback, preload: Boolean) {
        if (CommonUtils.debug) Log.d("AppAdManager", "loadReward")
        // With a null activity neither the ad nor onAdUnavailable runs, so the callback hears
        // nothing.
        activity?.let {
            if (canShowAd(adId)) {
                adManager?.showReward(activity, adId, callback, preload)
            } else {
                callback.onAdUnavailable()
            }
        }
    }

    /**
     * proportion is passed on with a fixed 0.0f after it. The gating and the silence on a null
     * activity match loadReward.
     */
    fun loadBanner(activity: FragmentActivity?, adId: String?, callback: AdCallback, proportion: Float) {
        if (CommonUtils.debug) Log.d("AppAdManager", "loadBanner")
        activity?.let {
            if (canShowAd(adId)) {
                adManager?.showBanner(activity, adId, callback, proportion, 0.0f)
            } else {
                callback.onAdUnavailable()
            }
        }
    }

    /**
     * The gating matches loadBanner, and a null activity again leaves the callback without any
     * call. screenProportion goes to showFeed with a fixed 0.0f after it.
     */
    fun loadFeed(activity: FragmentActivity?, adId: String?, callback: AdCallback, screenProportion: Float) {
        if (CommonUtils.debug) Log.d("AppAdManager", "loadFeed")
        activity?.let {
            if (canShowAd(adId)) {
                if (CommonUtils.debug) Log.d("FeedAdManager", "feed loadFeed..>$callback")
                adManager?.showFeed(activity, adId, callback, screenProportion, 0.0f)
            } else {
                callback.onAdUnavailable()
            }
        }
    }
}
