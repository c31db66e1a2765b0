/*
 * Animates the splash progress bar over a 10 s countdown that ticks every 15 ms, and when the
 * countdown ends either leaves the splash screen or asks it to load another splash ad.
 */
package app.ui.callbacks

import android.os.CountDownTimer
import app.ads3.AppAdManager
import com.alledex.wifielf.ui.activities.SplashActivity
import kotlin.jvm.internal.Ref

class SplashCountDownTimer(private val progressRef: Ref.IntRef, private val activity: SplashActivity) : CountDownTimer(10000L, 15L) {
    override fun onFinish() {
        val loadCount = activity.loadCount
        val adHolder = AppAdManager.instance
        // With no ad manager the limit is 0, so the screen always moves on.
        val limit = if (adHolder.adManager == null) 0 else (adHolder.adConfig?.cfg?.mrn ?: 2)
        if (loadCount >= limit) {
            activity.goToNext()
        } else {
            activity.loadSplashAd()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        var progress = progressRef.element
        if (progress < 100) {
            progressRef.element = ++progress
            activity.viewBinding.progressIndicator.setProgress(progress)
        }
    }
}
