/*
 * Shows a completion screen that logs a page event and sets a fixed title text. It then requests a
 * banner ad and a feed ad through AppAdManager, each with its own slot id and an
 * OptimizeCompleteListener tagged 0 or 1.
 */
package com.alledex.wifielf.ui.activities

import app.ads3.AppAdManager
import android.util.Log
import android.view.View
import app.ui.callbacks.OptimizeCompleteListener
import com.alledex.ad.base.BaseAdActivity
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.ActivityOptimizeCompleteBinding
import app.common.CommonUtils

class OptimizeCompleteActivity : BaseAdActivity() {
    lateinit var viewBinding: ActivityOptimizeCompleteBinding

    override fun initViews() {
        setTitleRes(R.string.opt_complete)
        val msg = "onEvent..>" + "page_complete"
        if (CommonUtils.debug) {
            Log.d("AdAppLogUtil", msg)
        }
        CommonUtils.adAppLog?.onEvent("page_complete")
        viewBinding.tvTitle.text = "信号增强已完成！"
    }

    override fun initData() {
        // Both ads are sized to the screen width in dp minus 32, so a 360 dp wide screen gives
        // 328.
        AppAdManager.loadBanner(AppAdManager.instance,
            this,
            "20200",
            OptimizeCompleteListener(this, 0),
            CommonUtils.getScreenWidthDp(this) - 32f)
        AppAdManager.loadFeed(AppAdManager.instance,
            this,
            "50200",
            OptimizeCompleteListener(this, 1),
            CommonUtils.getScreenWidthDp(this) - 32f)
    }

    override fun createContentView(): View {
        viewBinding = ActivityOptimizeCompleteBinding.inflate(layoutInflater)
        return viewBinding.root
    }
}
