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
import kotlin.jvm.internal.p_2

/**
 * Battery page that logs its page event and starts a countdown when it opens.
 */
class NetBatteryActivity : BaseActivity() {

    private lateinit var binding: ActivityNetBatteryBinding

    override fun createContentView(): View {
        binding = ActivityNetBatteryBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun initViews() {
        setTitleRes(R.string.net_battery)
        if (CommonUtils.isDebug) {
            Log.d("AdAppLogUtil", "onEvent..>page_battery")
        }
        CommonUtils.adAppLog?.onEvent("page_battery")
        val common = NetBatteryViewModelCommon()
        val callback = ViewCallbackLambda(2, this)
        val ref = p_2()
        // A countdown is started on every initViews call, and the activity keeps no reference to
        // it.
        val model = ModeCountdown(ref, callback, common)
        model.start()
    }

    override fun initData() {
    }
}
