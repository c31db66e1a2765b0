/*
 * Holds the guard screen's four step animations and its countdown. stop cancels the countdown and
 * every animation, and the animations stay in place, ready to start again.
 */
package com.alledex.wifielf.viewmodel

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import app.speed.ModeCountdown
import com.alledex.wifielf.base.CommonBaseViewModel
import com.alledex.wifielf.ui.views.RotateImageView

/**
 * The guard screen's four step animations (the two side icons blink, the two middle marks spin)
 * and its countdown. stop() ends them all.
 */
class WifiGuardViewModelCommon : CommonBaseViewModel() {
    val left1Animation: Animation = blink()
    val left2Animation: Animation = blink()
    val middle1Animation: Animation = RotateImageView.spin()
    val middle2Animation: Animation = RotateImageView.spin()
    var countdownTimer: ModeCountdown? = null

    fun stop() {
        countdownTimer?.cancel()
        // Cleared so a later stop does not cancel the same countdown again.
        countdownTimer = null
        left1Animation.cancel()
        left2Animation.cancel()
        middle1Animation.cancel()
        middle2Animation.cancel()
    }

    /**
     * Fades to 30 % opacity over 500 ms and back, so one full blink takes a second.
     */
    private fun blink(): Animation = AlphaAnimation(1f, 0.3f).apply {
        duration = 500L
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
    }
}
