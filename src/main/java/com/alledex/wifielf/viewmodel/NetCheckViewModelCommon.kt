package com.alledex.wifielf.viewmodel

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import app.ping.PingJob
import app.speed.ModeCountdown
import com.alledex.wifielf.base.CommonBaseViewModel

/**
 * State of the network check: the spinners of the three check rows, the step countdown and the
 * delay ping.
 */
class NetCheckViewModelCommon : CommonBaseViewModel() {
    var rotateAnimation1: Animation? = spin()
    var rotateAnimation2: Animation? = spin()
    var rotateAnimation3: Animation? = spin()
    var countDownTimer: ModeCountdown? = null
    var pingJob: PingJob? = null

    /** One turn a second about the view's centre, repeated until cancelled. */
    private fun spin(): Animation = RotateAnimation(
        0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 1000L
        repeatCount = Animation.INFINITE
        interpolator = LinearInterpolator()
    }
}
