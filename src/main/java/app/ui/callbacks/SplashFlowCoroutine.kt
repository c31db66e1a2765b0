/*
 * Runs the splash start-up sequence as a coroutine body. It registers an ad listener holding
 * sdkStarted and starts a device-info fetch holding configReady. It then waits up to 3 s through
 * CloudConfigCoroutine, which is built on sdkStarted, and after that waits on configReady with no
 * limit. If privacy consent is stored, Wi-Fi is set up and a splash ad is loaded when an ad
 * manager exists. Without consent a privacy dialog may be shown instead, or else an ad-config flag
 * picks between loading an ad and hiding the content.
 */
package app.ui.callbacks

import android.util.Log
import app.ads3.AppAdManager
import app.ads.ResultCallback
import app.common.AnalyticsTracker
import app.common.CommonUtils
import app.device.AppPrefs
import app.device2.DeviceInfoManager
import app.dialogs.PrivacyDialog
import app.service.ViewModelCallback
import app.viewmodel.DispatchLambda
import app.wifi.WifiInit
import com.alledex.wifielf.ui.activities.SplashActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class SplashFlowCoroutine(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sdkStarted = CompletableDeferred<Boolean>()
        val configReady = CompletableDeferred<Int>()
        val adCallback = ResultCallback(4, activity, sdkStarted)
        AppAdManager.instance.adManager?.setListener(adCallback)
        DeviceInfoManager.fetchDeviceInfo(true, DelayedAction(0, activity, configReady))
        var deferredResult = false
        try {
            // If the wait times out, deferredResult stays false and the flow still goes on.
            val result = withTimeout(3000L, CloudConfigCoroutine(sdkStarted))
            deferredResult = result as Boolean
            val completedMsg = "Deferred1 completed: $deferredResult"
            if (CommonUtils.debug) {
                Log.d("BaseLog", completedMsg)
            }
        } catch (e: TimeoutCancellationException) {
            if (CommonUtils.debug) {
                Log.d("BaseLog", "Deferred1 timed out!")
            }
        }
        // Read only after the first wait ends.
        val deferred2Result = configReady.await()
        val logTag = activity.tag
        val bothMsg = "Both callbacks completed: $deferredResult, $deferred2Result"
        if (CommonUtils.debug) {
            Log.d(logTag, bothMsg)
        }
        if (AppPrefs.getBoolean(CommonUtils.prefs, "sp_agree_privacy")) {
            WifiInit.instance.init(activity)
            val adManager = AppAdManager.instance.adManager
            if (adManager != null) {
                activity.loadSplashAd()
            } else {
                activity.hideContent()
            }
            // Returning here keeps the consent path out of the dialog branch below.
            return
        }

        val adHolder = AppAdManager.instance
        if (adHolder.isPrivacyShowInSplash()) {
            AnalyticsTracker.trackDialogShow(CommonUtils.tracker, "PAGE_SPLASH")
            PrivacyDialog(
                activity,
                DispatchLambda(3, activity),
                ViewModelCallback(4)
            ).show()
            // What happens next is left to the dialog's DispatchLambda and ViewModelCallback, so
            // no ad is loaded here.
            return
        }

        val adHolder2 = AppAdManager.instance
        // With no consent and no dialog, this flag alone decides whether an ad is loaded.
        if (adHolder2.isBfpyEnabled()) {
            activity.loadSplashAd()
        } else {
            activity.hideContent()
        }
    }
}
