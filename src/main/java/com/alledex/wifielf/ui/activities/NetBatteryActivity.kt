/*
 * Sets up the net_battery screen. initViews sets the title, logs a page_battery event and starts a
 * ModeCountdown built from a fresh view model, a callback holding this activity and a new IntRef,
 * and onDestroy cancels that countdown.
 */
package com.alledex.wifielf.ui.activities

import app.common.CommonUtils
import app.device2.ViewCallbackLambda
import app.speed.ModeCountdown
import android.util.Log
import android.view.View
import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.ActivityNetBatteryBinding
import com.alledex.wifielf.viewmodel.NetBatteryViewModelCommon
import kotlin.jvm.internal.Ref

class NetBatteryActivity : BaseActivity() {

    lateinit var viewBinding: ActivityNetBatteryBinding
    /**
     * Kept only so that onDestroy can cancel the countdown; it stays null until initViews runs.
     */
    private var countdown: ModeCountdown? = null

    override fun createContentView(): View {
        viewBinding = ActivityNetBatteryBinding.inflate(
            layoutInflater
        )
        return viewBinding.root
    }

    override fun initViews() {
        setTitleRes(R.string.net_battery)
        if (CommonUtils.debug) {
            Log.d("AdAppLogUtil", "onEvent..>page_battery")
        }
        CommonUtils.adAppLog?.onEvent("page_battery")
        val viewModel = NetBatteryViewModelCommon()
        val callback = ViewCallbackLambda(2, this)
        // A mutable int starting at 0 that is handed to the countdown; nothing in this class reads
        // it.
        val ref = Ref.IntRef()
        // A countdown is started on every initViews call and cancelled when the activity is
        // destroyed.
        val countdown = ModeCountdown(ref, callback, viewModel)
        this.countdown = countdown
        countdown.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        countdown?.cancel()
    }

    override fun initData() {
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
