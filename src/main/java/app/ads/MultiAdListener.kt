/*
 * Each instance implements every taku listener interface plus the result callback, but only the
 * callbacks of its own kind are meant to reach it: each handler casts owner to the type its kind
 * implies, so a callback of another kind fails with ClassCastException. The slot handlers tell two
 * parties in a fixed order: the caller through listenerHolder or callback, and the slot's own
 * bookkeeping through onLoadSuccess, loadFailed, onShow, onClosed and onClick. The kind-19 methods
 * are what the splash slot's callback calls, which links kinds 12 and 19 at run time.
 */
package app.ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.ads2.AnythinkBannerSlot
import app.ads2.AnythinkFeedSlot
import app.ads2.AnythinkInsertSlot
import app.ads2.AnythinkRewardSlot
import app.ads2.AnythinkSplashSlot
import app.common.CommonUtils
import app.ping.PingJob
import app.ping.PingListener
import app.speed.IntFieldPairSuspend
import app.speed.IntPairSuspend
import app.ui.callbacks.SpeedUpdateAction
import androidx.lifecycle.lifecycleScope
import com.alledex.wifielf.ui.activities.MainActivity
import com.alledex.wifielf.ui.activities.SplashActivity
import com.alledex.wifielf.ui.activities.TestSpeedActivity
import com.anythink.banner.api.ATBannerListener
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.anythink.splashad.api.ATSplashAdListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import netspeed.PingSummary
import netspeed.PingReply

/**
 * One listener class for several owners, told apart by kind:
 * - 8..12: the taku (TopOn) listeners of the banner, feed, insert, reward and splash slots. They
 *   report to the slot and pass the ad on to the slot's caller, like the csj listeners in app.ads2.
 * - 18: the welfare dialog of MainActivity: taking the offer closes the dialog and shows the
 *   reward ad.
 * - 19: the splash ad of SplashActivity: once the ad closes, fails or cannot be shown, the
 *   countdown stops and the app moves on.
 * - 20: a tapped item of the latency grid in TestSpeedActivity: its domain is pinged three
 *   times and the cell shows the average, or "80+ms" when that is over 80 ms or nothing answered.
 */
class MultiAdListener(@JvmField val kind: Int, @JvmField val owner: Any) : app.version.ResultCallback,
    ATBannerListener, ATNativeNetworkListener, ATNativeEventListener, ATInterstitialListener,
    ATRewardVideoListener, ATSplashAdListener {

    /**
     * Only kinds 18 and 20 act on a result; for any other kind this does nothing.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            18 -> {
                val activity = owner as MainActivity
                // helper may be null, in which case only the reward request is made; when present,
                // the dialog is dismissed before the request.
                activity.helper?.dismiss()
                activity.requestRewardAd(activity, false)
            }
            20 -> {
                val activity = owner as TestSpeedActivity
                // result must be the tapped position as an Int, and the adapter must already be
                // set, or this throws.
                val position = result as Int
                val item = activity.adapter!!.items[position]
                val job = PingJob()
                // The item's description is used as the host to ping.
                job.host = item.description
                job.setTimeout(1000)
                job.setInterval(200)
                job.setCount(3)
                // Single replies are ignored; only the run's summary is used.
                job.start(object : PingListener {
                    override fun onResult(reply: PingReply) {}

                    @Suppress("UNCHECKED_CAST")
                    override fun onFinished(summary: PingSummary) {
                        val update = SpeedUpdateAction(activity, 1)
                        // The cutoff is strict: an average of 80.0 ms shows its value, while 80.1
                        // ms or an unreachable host takes the branch that passes only the
                        // position.
                        val block = if (!summary.reachable || summary.value > 80f) {
                            IntPairSuspend(update, position, null)
                        } else {
                            IntFieldPairSuspend(update, position, summary, null)
                        }
                        // onFinished need not arrive on the main thread, so the cell update is
                        // launched on Main in the activity's lifecycle scope, which also drops it
                        // once the activity is destroyed; the unchecked cast needs the block to
                        // implement the suspend function type.
                        activity.lifecycleScope.launch(Dispatchers.Main, block = block as suspend CoroutineScope.() -> Unit)
                    }
                })
            }
        }
    }

    // kind 19: the splash ad's outcome

    /** The splash ad could not be requested (SDK not initialised, no config). */
    fun onFail(code: Int, msg: String) {
        // onFail and onError differ only in the log line; both end the splash ad through
        // onAdFinished.
        if (CommonUtils.debug) Log.d("SplashActivity", "splash ad fail..>$code..>$msg")
        onAdFinished()
    }

    fun onError(code: Int, msg: String) {
        if (CommonUtils.debug) Log.d("SplashActivity", "splash ad error..>$code..>$msg")
        onAdFinished()
    }

    /** The ad is on screen, so the countdown must not move on under it. */
    fun onRenderSuccess(view: View?) {
        (owner as SplashActivity).countDownTimer?.cancel()
    }

    /**
     * Same effect as onRenderSuccess; whichever comes first stops the countdown.
     */
    fun onAdShow() {
        (owner as SplashActivity).countDownTimer?.cancel()
    }

    /**
     * A closed ad moves on with goToNext, while a missing ad (onAdFinished) only hides the loading
     * views.
     */
    fun onAdClose() {
        val activity = owner as SplashActivity
        activity.countDownTimer?.cancel()
        activity.goToNext()
    }

    /** No ad for this splash: hide the loading views and move on. */
    fun onAdFinished() {
        val activity = owner as SplashActivity
        // The countdown is stopped here too, so it cannot run on after the content is hidden.
        activity.countDownTimer?.cancel()
        activity.hideContent()
    }

    // kind 8: taku banner

    override fun onBannerLoaded() {
        val slot = owner as AnythinkBannerSlot
        if (CommonUtils.debug) Log.d("TakuBannerAdManager", "banner loaded")
        // The slot records the success before the caller receives the banner view.
        slot.onLoadSuccess()
        slot.listenerHolder?.onViewReady(slot.bannerView)
    }

    override fun onBannerFailed(error: AdError) {
        val slot = owner as AnythinkBannerSlot
        if (CommonUtils.debug) Log.d("TakuBannerAdManager", "banner fail..>${error.getFullErrorInfo()}")
        // On failure the caller hears first, then the slot records the same code and description;
        // the feed, insert and reward failures keep this order.
        slot.listenerHolder?.onError(code(error), error.getDesc())
        slot.loadFailed(code(error), error.getDesc())
    }

    override fun onBannerClicked(info: ATAdInfo) {
        (owner as AnythinkBannerSlot).onClick()
    }

    override fun onBannerShow(info: ATAdInfo) {
        val slot = owner as AnythinkBannerSlot
        slot.listenerHolder?.onAdShow()
        slot.onShow(null)
    }

    override fun onBannerClose(info: ATAdInfo) {
        val slot = owner as AnythinkBannerSlot
        slot.listenerHolder?.onAdClose()
        slot.onClosed()
    }

    // kind 9: taku feed (native)

    override fun onNativeAdLoaded() {
        val slot = owner as AnythinkFeedSlot
        if (CommonUtils.debug) Log.d("TakuFeedAdManager", "feed loaded")
        // If the SDK reports a load but holds no ad, nothing is recorded; if the activity is gone,
        // the success is recorded but no view is built and the caller gets nothing.
        val nativeAd = slot.nativeAd?.getNativeAd() ?: return
        slot.onLoadSuccess()
        val activity = slot.activityRef?.get() ?: return
        val adView = ATNativeAdView(activity)
        // This same object becomes the ad's event listener, so impressions and clicks come back to
        // onAdImpressed and onAdClicked with the same slot as owner.
        nativeAd.setNativeEventListener(this)
        nativeAd.renderAdContainer(adView, null)
        // The caller gets the container only after the ad was rendered into it.
        slot.listenerHolder?.onViewReady(adView)
    }

    override fun onNativeAdLoadFail(error: AdError) {
        val slot = owner as AnythinkFeedSlot
        if (CommonUtils.debug) Log.d("TakuFeedAdManager", "feed fail..>${error.getFullErrorInfo()}")
        slot.listenerHolder?.onError(code(error), error.getDesc())
        slot.loadFailed(code(error), error.getDesc())
    }

    override fun onAdImpressed(view: ATNativeAdView, info: ATAdInfo) {
        val slot = owner as AnythinkFeedSlot
        slot.listenerHolder?.onAdShow()
        slot.onShow(null)
    }

    override fun onAdClicked(view: ATNativeAdView, info: ATAdInfo) {
        (owner as AnythinkFeedSlot).onClick()
    }

    // kind 10: taku insert (interstitial)

    override fun onInterstitialAdLoaded() {
        val slot = owner as AnythinkInsertSlot
        if (CommonUtils.debug) Log.d("TakuInsertAdManager", "insert loaded")
        slot.onLoadSuccess()
        // An interstitial is shown as soon as it loads, on the activity the slot still references;
        // the caller is not told of the load or the show, only of errors and the close.
        slot.interstitialAd?.show(slot.activityRef?.get())
    }

    override fun onInterstitialAdLoadFail(error: AdError) {
        val slot = owner as AnythinkInsertSlot
        if (CommonUtils.debug) Log.d("TakuInsertAdManager", "insert fail..>${error.getFullErrorInfo()}")
        slot.listenerHolder?.onError(code(error), error.getDesc())
        slot.loadFailed(code(error), error.getDesc())
    }

    override fun onInterstitialAdClicked(info: ATAdInfo) {
        (owner as AnythinkInsertSlot).onClick()
    }

    override fun onInterstitialAdShow(info: ATAdInfo) {
        (owner as AnythinkInsertSlot).onShow(null)
    }

    override fun onInterstitialAdClose(info: ATAdInfo) {
        val slot = owner as AnythinkInsertSlot
        slot.listenerHolder?.onAdClose()
        slot.onClosed()
    }

    override fun onInterstitialAdVideoStart(info: ATAdInfo) {}

    override fun onInterstitialAdVideoEnd(info: ATAdInfo) {}

    /**
     * Playback errors go to reportError, not loadFailed, and the caller is not told.
     */
    override fun onInterstitialAdVideoError(error: AdError) {
        (owner as AnythinkInsertSlot).reportError(code(error), error.getDesc())
    }

    // kind 11: taku reward video

    override fun onRewardedVideoAdLoaded() {
        val slot = owner as AnythinkRewardSlot
        if (CommonUtils.debug) Log.d("TakuRewardAdManager", "reward loaded")
        slot.onLoadSuccess()
        // A reward ad has no view of its own, so the caller gets null.
        slot.listenerHolder?.onViewReady(null)
        // A preload only keeps the ad; the next request shows it.
        if (!slot.preload) {
            slot.rewardAd?.show(slot.activityRef?.get())
        }
    }

    override fun onRewardedVideoAdFailed(error: AdError) {
        val slot = owner as AnythinkRewardSlot
        if (CommonUtils.debug) Log.d("TakuRewardAdManager", "reward fail..>${error.getFullErrorInfo()}")
        slot.listenerHolder?.onError(code(error), error.getDesc())
        slot.loadFailed(code(error), error.getDesc())
    }

    override fun onRewardedVideoAdPlayStart(info: ATAdInfo) {
        val slot = owner as AnythinkRewardSlot
        slot.listenerHolder?.onAdShow()
        slot.onShow(null)
    }

    override fun onRewardedVideoAdPlayEnd(info: ATAdInfo) {}

    override fun onRewardedVideoAdPlayFailed(error: AdError, info: ATAdInfo) {
        (owner as AnythinkRewardSlot).reportError(code(error), error.getDesc())
    }

    override fun onRewardedVideoAdClosed(info: ATAdInfo) {
        val slot = owner as AnythinkRewardSlot
        slot.listenerHolder?.onAdClose()
        slot.onClosed()
    }

    override fun onRewardedVideoAdPlayClicked(info: ATAdInfo) {
        (owner as AnythinkRewardSlot).onClick()
    }

    /**
     * The reward event is only logged; neither the slot nor the caller hears of it.
     */
    override fun onReward(info: ATAdInfo) {
        if (CommonUtils.debug) Log.d("TakuRewardAdManager", "onReward..>$info")
    }

    // kind 12: taku splash; the caller's kind-19 listener is the slot's callback

    override fun onAdLoaded(isTimeout: Boolean) {
        val slot = owner as AnythinkSplashSlot
        // isTimeout only reaches the log; a load that timed out is handled like any other.
        if (CommonUtils.debug) Log.d("TakuSplashAdManager", "splash loaded..>$isTimeout")
        slot.onLoadSuccess()
        val activity: Activity? = slot.activityRef?.get()
        // With the activity gone, container is null, nothing is cleared and show gets null for
        // both arguments.
        val container = activity?.findViewById<ViewGroup>(android.R.id.content)
        // Like the csj splash, the ad replaces the whole content view.
        container?.removeAllViews()
        // The caller's onRenderSuccess (the kind-19 listener) stops the splash countdown before
        // the ad is shown, so the countdown cannot move on while it appears.
        slot.callback?.onRenderSuccess(null)
        slot.splashAd?.show(activity, container)
    }

    override fun onNoAdError(error: AdError) {
        val slot = owner as AnythinkSplashSlot
        if (CommonUtils.debug) Log.d("TakuSplashAdManager", "splash fail..>${error.getFullErrorInfo()}")
        // For the kind-19 caller this ends the splash through onAdFinished; the slot is then told
        // through onLoadFail.
        slot.callback?.onError(code(error), error.getDesc())
        slot.onLoadFail(code(error), error.getDesc())
    }

    override fun onAdShow(info: ATAdInfo) {
        val slot = owner as AnythinkSplashSlot
        slot.callback?.onAdShow()
        slot.onShow(null)
    }

    override fun onAdClick(info: ATAdInfo) {
        (owner as AnythinkSplashSlot).onClick()
    }

    override fun onAdDismiss(info: ATAdInfo) {
        val slot = owner as AnythinkSplashSlot
        slot.callback?.onAdClose()
        slot.onClosed()
        // After the caller moves on, the ad is removed from the content view and the weak
        // reference cleared, so the slot holds no activity and later activityRef.get() returns
        // null.
        slot.activityRef?.get()?.findViewById<ViewGroup>(android.R.id.content)?.removeAllViews()
        slot.activityRef?.clear()
    }

    /** TopOn error codes are strings; a non-numeric one counts as 0. */
    private fun code(error: AdError): Int = error.getCode()?.toIntOrNull() ?: 0
}
