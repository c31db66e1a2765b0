/*
 * Runs the bandwidth test screen. createContentView inflates the binding, initViews sets the title
 * and creates a view model, and the start button's click goes to a ClickDispatcher holding this
 * activity. The ping task, timer and transfers it starts live on the view model and
 * SpeedTransfers, which onDestroy shuts down.
 */
package com.alledex.wifielf.ui.activities

import android.view.View
import app.ui.ClickDispatcher
import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.ActivitySpeedTestBinding
import com.alledex.wifielf.viewmodel.SpeedTestViewModelCommon
import progress.SpeedTransfers

/**
 * Bandwidth test: the start button pings the network, then measures the download and the upload
 * speed on the gauge and shows the bandwidth they come to.
 */
class SpeedTestActivity : BaseActivity() {
    lateinit var viewBinding: ActivitySpeedTestBinding
    lateinit var viewModel: SpeedTestViewModelCommon

    override fun createContentView(): View {
        viewBinding = ActivitySpeedTestBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initViews() {
        setTitleRes(R.string.speed_test_title)
        // Created directly, not through a ViewModelProvider, so it lives exactly as long as this
        // activity instance.
        viewModel = SpeedTestViewModelCommon()
    }

    override fun initData() {
        viewBinding.tvStart.setOnClickListener(ClickDispatcher(4, this))
    }

    /** Stops the ping, the countdown and the transfers so none of them outlives the screen. */
    override fun onDestroy() {
        super.onDestroy()
        // The ping task is stopped by setting a flag, not by an interrupt, so it ends at its next
        // check of cancelled.
        viewModel.pingTask?.cancelled = true
        viewModel.timer?.cancel()
        SpeedTransfers.reset()
    }

    /**
     * speedToAngle clamps before scaling: 4 MB/s gives 108 degrees, 12 MB/s is held at 10 and
     * gives 270, and a negative speed gives 0.
     */
    companion object {
        val index = 0
        val defaultValue = 0

        /** The gauge angle for a speed in MB/s: 0 to 10 MB/s spans 0 to 270 degrees. */
        fun speedToAngle(speed: Float): Float = speed.coerceIn(0f, 10f) * 27f
    }
}
