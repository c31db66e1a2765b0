/*
 * Holds the security check's speed peak and countdown. startSpeedTest starts a download through
 * SpeedTransfers with a listener bound to this view model, stopSpeedTest stops every running
 * transfer, and getSpeedText formats the peak for display.
 */
package com.alledex.wifielf.viewmodel

import app.speed.ModeCountdown
import app.speed.SecurityProgressListener
import com.alledex.wifielf.base.CommonBaseViewModel
import progress.SpeedTransfers

/**
 * The security check's state: the peak download speed of its speed step (KB/s, raised by
 * SecurityProgressListener) and the countdown that walks the four steps.
 */
class SecurityViewModelCommon : CommonBaseViewModel() {
    @JvmField
    var peakSpeedKBps = 0
    var countdown: ModeCountdown? = null

    /** Runs a download that reports its speed to this view model until stopSpeedTest(). */
    fun startSpeedTest() {
        SpeedTransfers.start(true, SecurityProgressListener(this))
    }

    fun stopSpeedTest() {
        // Stops every transfer, including any started by other screens.
        SpeedTransfers.reset()
    }

    /** The peak speed, in KB/s below 1 MB/s and in MB/s (one decimal) from there. */
    fun getSpeedText(): String =
        if (peakSpeedKBps >= 1024) String.format("%.1fMB/s", peakSpeedKBps / 1024f) else "${peakSpeedKBps}KB/s"
}
