/*
 * Holds the bandwidth test's state. startSpeedTest runs one leg at a time by starting a transfer
 * whose listener writes into this view model and a SpeedTestTimer that reports to the caller's
 * updater. speed exposes the download peak as the result.
 */
package com.alledex.wifielf.viewmodel

import app.ping.PingJob
import app.speed.SpeedTestProgressListener
import app.speed.SpeedTestTimer
import app.ui.callbacks.SpeedProgressUpdater
import com.alledex.wifielf.base.CommonBaseViewModel
import com.alledex.wifielf.ui.activities.SpeedTestActivity
import progress.SpeedTransfers

/**
 * State of the bandwidth test: the ping that starts it, then the download and upload legs with
 * their current and peak speeds (KB/s).
 */
class SpeedTestViewModelCommon : CommonBaseViewModel() {
    var isTesting = false
    /**
     * The ping job run before the transfer legs.
     */
    var pingTask: PingJob? = null
    @JvmField var downloadSpeed = 0
    @JvmField var maxDownloadSpeed = 0
    @JvmField var uploadSpeed = 0
    @JvmField var maxUploadSpeed = 0
    @JvmField var timer: SpeedTestTimer? = null

    /** The measured bandwidth: the peak download speed. */
    val speed: Int
        get() = maxDownloadSpeed

    /**
     * Runs one leg (download when isDownload, else upload) for SpeedTestTimer's 5.5 s; the
     * updater gets the current speed on each tick and the peak at the end.
     */
    fun startSpeedTest(activity: SpeedTestActivity, isDownload: Boolean, updater: SpeedProgressUpdater) {
        // The transfer starts before the timer, so the timer's first tick can already see speeds.
        SpeedTransfers.start(isDownload, SpeedTestProgressListener(isDownload, this))
        val countdown = SpeedTestTimer(updater, isDownload, this)
        // Holds the latest timer only; a second call replaces the reference without touching the
        // first timer.
        timer = countdown
        countdown.start()
    }
}
