/*
 * Keeps the network check's moving parts in the view model: a spin animation for each of the three
 * check rows, the countdown that steps through the check and the ping job that measures delay.
 */
package com.alledex.wifielf.viewmodel

import android.view.animation.Animation
import app.ping.PingJob
import app.speed.ModeCountdown
import com.alledex.wifielf.base.CommonBaseViewModel
import com.alledex.wifielf.ui.views.RotateImageView

/**
 * State of the network check: the spinners of the three check rows, the step countdown and the
 * delay ping.
 */
class NetCheckViewModelCommon : CommonBaseViewModel() {
    /**
     * Each row has its own instance, so cancelling one row's spin leaves the others turning.
     */
    var rotateAnimation1: Animation? = RotateImageView.spin()
    var rotateAnimation2: Animation? = RotateImageView.spin()
    var rotateAnimation3: Animation? = RotateImageView.spin()
    var countDownTimer: ModeCountdown? = null
    var pingJob: PingJob? = null
}
