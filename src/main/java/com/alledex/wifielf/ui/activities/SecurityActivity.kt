/*
 * Runs the Wi-Fi security check screen. initViews starts four spinning progress icons and launches
 * a device search in the view model's scope, posting the result to the devices row on the main
 * thread. It then starts the speed test and a countdown that reports steps to the rows and stops
 * the speed test at step 3. initData gives each row button a click listener that calls loadAd,
 * which shows a loading dialog and a reward ad before the tool runs. onDestroy cancels the
 * countdown, the speed test and the scope in that order.
 */
package com.alledex.wifielf.ui.activities

import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import app.ads3.AppAdManager
import app.common.CommonUtils
import app.service.AdLoadingDialog
import app.speed.LanDeviceScan
import app.speed.ListSizeSuspend
import app.speed.ModeCountdown
import app.ui.callbacks.RewardAdCallback
import app.ui.callbacks.SecurityClickListener
import app.ui.callbacks.SecurityStatusUpdater
import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.ActivitySecurityBinding
import com.alledex.wifielf.ui.views.RotateImageView
import com.alledex.wifielf.viewmodel.SecurityViewModelCommon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Security check: four steps (signal, devices on the network, speed, Wi-Fi guard) finish one by
 * one, then the score shows. Each row's button opens its tool (boost, who is on my Wi-Fi, speed
 * test, guard) after a reward ad.
 */
class SecurityActivity : BaseActivity() {
    /**
     * Set in createContentView, which runs before initViews and initData read it.
     */
    lateinit var viewBinding: ActivitySecurityBinding
    lateinit var viewModel: SecurityViewModelCommon

    /** The number of devices found on the network, shown by the devices step. */
    var deviceCount = 0
    /**
     * The four animations are kept so their progress icons can be stopped one by one as the steps
     * finish.
     */
    var rotateAnimation1: Animation? = null
    var rotateAnimation2: Animation? = null
    var rotateAnimation3: Animation? = null
    var rotateAnimation4: Animation? = null

    override fun createContentView(): View {
        viewBinding = ActivitySecurityBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initViews() {
        setTitleRes(R.string.security_check_title)
        if (CommonUtils.debug) {
            Log.d("AdAppLogUtil", "onEvent..>page_security_check")
        }
        CommonUtils.adAppLog?.onEvent("page_security_check")
        viewModel = SecurityViewModelCommon()
        rotateAnimation1 = spin(viewBinding.signalProgress)
        rotateAnimation2 = spin(viewBinding.devicesProgress)
        rotateAnimation3 = spin(viewBinding.speedProgress)
        rotateAnimation4 = spin(viewBinding.guardProgress)

        // The devices step shows how many other hosts answered on the Wi-Fi network.
        val statusUpdater = SecurityStatusUpdater(this, 0)
        // viewModelScope dispatches on the main thread; the search result is handed on with an
        // explicit Main launch.
        viewModel.viewModelScope.launch {
            val devices = LanDeviceScan.findDevices()
            @Suppress("UNCHECKED_CAST")
            launch(Dispatchers.Main, block = ListSizeSuspend(statusUpdater, devices, null) as suspend CoroutineScope.() -> Unit)
        }
        // The speed step reads the peak speed of this download; it stops once that step is shown.
        viewModel.startSpeedTest()
        // A second updater, built with 1, follows the countdown steps, while the one built with 0
        // shows the device result.
        val stepUpdater = SecurityStatusUpdater(this, 1)
        // The countdown is stored on the view model so onDestroy can cancel it after the screen
        // closes.
        val countdown = ModeCountdown(Ref.IntRef(), { step: Int ->
            stepUpdater(step)
            // Step 3 ends the download started above, so its peak speed is fixed when that row
            // appears.
            if (step == 3) viewModel.stopSpeedTest()
        }, viewModel, 2)
        viewModel.countdown = countdown
        countdown.start()
    }

    override fun initData() {
        viewBinding.btnEnhance.setOnClickListener(SecurityClickListener(this, 0))
        viewBinding.btnRubbing.setOnClickListener(SecurityClickListener(this, 1))
        viewBinding.btnSpeed.setOnClickListener(SecurityClickListener(this, 2))
        viewBinding.btnGuard.setOnClickListener(SecurityClickListener(this, 3))
    }

    /** Shows the loading dialog and the reward ad; the action runs when the ad ends. */
    fun loadAd(action: () -> Unit) {
        AdLoadingDialog.instance.show(supportFragmentManager)
        // The ad is shown with this activity as host. RewardAdCallback wraps action, so a tool
        // opens only through the ad callback.
        AppAdManager.instance.showRewardVideo(this, "40200", RewardAdCallback(action, 0), false)
    }

    private fun spin(view: ImageView): Animation {
        // Each call makes a new Animation, so the four icons spin independently and can be stopped
        // separately.
        val animation = RotateImageView.spin()
        view.startAnimation(animation)
        return animation
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown is cancelled first so no step callback reaches views being torn down. The
        // speed test and the scope stop after it.
        viewModel.countdown?.cancel()
        viewModel.stopSpeedTest()
        // The view model is not held by a ViewModelStore, so its scope (the device search) ends here.
        viewModel.viewModelScope.cancel()
    }

    companion object {
        const val defaultValue = 0
    }
}
