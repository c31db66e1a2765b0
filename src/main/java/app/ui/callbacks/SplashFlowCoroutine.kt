package app.ui.callbacks

import android.util.Log
import app.activityaction.ActivityAction
import app.adhelper.AdManagerHolder
import app.ads.ResultCallback
import app.common.AnalyticsTracker
import app.common.CommonUtils
import app.device.OpenIdSource
import app.device2.DeviceInfoManager
import app.dialog.PrivacyDialog
import app.dialogaction.DialogAction
import app.wifi.WifiInit
import com.alledex.wifielf.ui.activities.SplashActivity
import z2.g0_2
import z2.j_2
import z2.s_2
import z2.t_2

/**
 * Waits on the first result, reads the second, then picks one path: splash ad or hidden content,
 * privacy dialog, or the isBfpyEnabled check. Every path that matches returns.
 */
class SplashFlowCoroutine(private val activity: SplashActivity) : suspend (s_2) -> Unit {
    override suspend fun invoke(scope: s_2) {
        val repository = j_2(true)
        repository.y(null)
        val deferredRepository = j_2(true)
        deferredRepository.y(null)
        val adCallback = ResultCallback(4, activity, repository)
        AdManagerHolder.getAdManager().adManager?.setListener(adCallback)
        DeviceInfoManager.fetchDeviceInfo(true, CountdownCallback(0, activity, deferredRepository))
        var deferredResult = false
        try {
            // If a g0_2 is thrown, deferredResult stays false and the flow still goes on.
            val result = t_2.n(CloudConfigCoroutine(null, repository))
            deferredResult = result as Boolean
            val completedMsg = "Deferred1 completed: $deferredResult"
            if (CommonUtils.debug) {
                Log.d("BaseLog", completedMsg)
            }
        } catch (e: g0_2) {
            if (CommonUtils.debug) {
                Log.d("BaseLog", "Deferred1 timed out!")
            }
        }
        // Read only after the first wait ends. The stored value must be numeric or this cast
        // throws.
        val deferred2Result = (deferredRepository.L() as Number).toInt()
        val logTag = activity.tag
        val bothMsg = "Both callbacks completed: $deferredResult, $deferred2Result"
        if (CommonUtils.debug) {
            Log.d(logTag, bothMsg)
        }
        // Once privacy is agreed, WifiInit runs before any ad. A null ad manager means hide the
        // content instead of loading.
        if (OpenIdSource.getBoolean(CommonUtils.defaultMMKV, "sp_agree_privacy")) {
            WifiInit.instance.initStatic(activity)
            val adManager = AdManagerHolder.getAdManager().adManager
            if (adManager != null) {
                activity.loadSplashAd()
            } else {
                activity.hideContent()
            }
            return
        }

        val adHolder = AdManagerHolder.getAdManager()
        // The dialog path returns here. What follows is left to the dialog actions.
        if (adHolder.isPrivacyShowInSplash()) {
            AnalyticsTracker.trackPage(CommonUtils.getTracker(), "PAGE_SPLASH")
            PrivacyDialog(
                activity,
                ActivityAction(3, activity),
                DialogAction(4)
            ).show()
            return
        }

        val adHolder2 = AdManagerHolder.getAdManager()
        if (adHolder2.isBfpyEnabled()) {
            activity.loadSplashAd()
        } else {
            activity.hideContent()
        }
    }
}
