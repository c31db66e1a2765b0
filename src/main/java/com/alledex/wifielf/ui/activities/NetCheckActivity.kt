/*
 * Runs a network check screen: it shows three spinning loaders, fills in the current Wi-Fi SSID
 * and signal strength, then starts a countdown and a ping job that run side by side. The countdown
 * and the ping callbacks share one IntRef and the view model, so each can see state the other
 * writes. Both report back through NetCheckStateAction objects tagged 0 and 1. The view model
 * holds the timer, the ping job and the animations so onDestroy can stop them together.
 */
package com.alledex.wifielf.ui.activities

import android.net.wifi.WifiInfo
import android.util.Log
import android.view.View
import app.ui.callbacks.NetCheckStateAction
import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.ActivityNetCheckBinding
import com.alledex.wifielf.viewmodel.NetCheckViewModelCommon
import app.common.CommonUtils
import kotlin.jvm.internal.Ref
import app.ui.ClickDispatcher
import app.ping.PingJob
import app.speed.ModeCountdown
import app.telemetry.PingCallbacks
import app.wifi.WifiHelper

class NetCheckActivity : BaseActivity() {
    lateinit var viewBinding: ActivityNetCheckBinding
    lateinit var viewModel: NetCheckViewModelCommon

    /**
     * Logs the page event (to logcat only in debug builds), then builds a fresh view model before
     * updateUi, which reads its animations and stores the timer and ping job in it.
     */
    override fun initViews() {
        setTitleRes(R.string.page_net_check)
        val msg = "onEvent..>" + "page_net_check"
        if (CommonUtils.debug) {
            Log.d("AdAppLogUtil", msg)
        }
        CommonUtils.adAppLog?.onEvent("page_net_check")
        viewModel = NetCheckViewModelCommon()
        updateUi()
    }

    override fun initData() {
        viewBinding.tvAction.setOnClickListener(ClickDispatcher(2, this))
    }

    /**
     * Resets every row to its loading state and starts a new check. It needs viewBinding set by
     * createContentView first, because reading a lateinit property before assignment throws.
     */
    fun updateUi() {
        viewBinding.ivLoading1.startAnimation(viewModel.rotateAnimation1)
        viewBinding.ivLoading2.startAnimation(viewModel.rotateAnimation2)
        viewBinding.ivLoading3.startAnimation(viewModel.rotateAnimation3)
        viewBinding.ivLoading1.visibility = View.VISIBLE
        viewBinding.tvResult1.visibility = View.GONE
        viewBinding.ivLoading2.visibility = View.VISIBLE
        viewBinding.tvResult2.visibility = View.GONE
        viewBinding.ivLoading3.visibility = View.VISIBLE
        viewBinding.tvResult3.visibility = View.GONE
        // The connection info is read once and then kept
        if (WifiHelper.wifiInfo == null) {
            if (CommonUtils.debug) {
                Log.d("WifiHelper", "loadConnectInfo")
            }
            WifiHelper.wifiInfo = WifiHelper.wifiManager?.connectionInfo
        }
        val wifiInfo: WifiInfo? = WifiHelper.wifiInfo
        // The system reports the SSID wrapped in quotes
        val ssid: String = wifiInfo?.ssid?.replace("\"", "") ?: "unknown ssid"
        viewBinding.tvTitle.text = ssid
        // With no connection info the label falls back to -30dbm.
        viewBinding.tvSignal.text = "${wifiInfo?.rssi ?: -30}dbm"
        viewBinding.lottieView.visibility = View.VISIBLE
        viewBinding.tvChecking.visibility = View.VISIBLE
        viewBinding.tvAction.visibility = View.GONE
        val stepAction = NetCheckStateAction(this, 0)
        val callback = NetCheckStateAction(this, 1)
        // One mutable int shared by reference between the countdown and the ping callbacks.
        val state = Ref.IntRef()
        val timer = ModeCountdown(state, stepAction, viewModel)
        viewModel.countDownTimer = timer
        timer.start()
        val pingJob = PingJob()
        pingJob.host = "www.baidu.com"
        pingJob.setTimeout(1000)
        pingJob.interval = 1500
        pingJob.setCount(3)
        val pingCallbacks = PingCallbacks()
        pingCallbacks.state = state
        pingCallbacks.viewModel = viewModel
        pingCallbacks.onResult = callback
        pingJob.start(pingCallbacks)
        // Stored after start so that onDestroy can set its cancelled flag.
        viewModel.pingJob = pingJob
    }

    override fun createContentView(): View {
        viewBinding = ActivityNetCheckBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    /**
     * The null-safe calls skip any timer, job or animation the view model never received.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.countDownTimer?.cancel()
        viewModel.pingJob?.cancelled = true
        viewModel.rotateAnimation1?.cancel()
        viewModel.rotateAnimation2?.cancel()
        viewModel.rotateAnimation3?.cancel()
    }
}
