/*
 * Runs the splash screen: it logs the page, shows a loading state, tries a splash ad, then moves
 * on to MainActivity. onCreate clears the window background and records the page creation.
 * initViews logs the page event and starts SplashFlowCoroutine on the lifecycle scope.
 * loadSplashAd shows the loading views, picks an ad slot from the privacy preference and either
 * shows the ad or reports it finished at once. It also restarts the countdown timer. hideContent
 * hides the loading views and posts SplashTask after 200 ms, and goToNext opens MainActivity and
 * closes this screen. onDestroy cancels the timer and records how long the page lived.
 */
package com.alledex.wifielf.ui.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.alledex.ad.base.BaseAdActivity
import com.alledex.base.inf.IAdManager
import com.alledex.wifielf.databinding.ActivitySplashBinding
import app.common.AnalyticsTracker
import app.common.CommonUtils
import app.ads.MultiAdListener
import app.ads3.AppAdManager
import app.device.AppPrefs
import app.ui.callbacks.SplashCountDownTimer
import app.ui.callbacks.SplashFlowCoroutine
import app.ui.callbacks.SplashTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * @description 开屏页
 */
class SplashActivity : BaseAdActivity() {
    val tag = "SplashActivity"

    /**
     * Set only in createContentView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: ActivitySplashBinding
    /**
     * Holds the timer from the most recent loadSplashAd call, and loadSplashAd cancels the old one
     * before replacing it. onDestroy cancels the one left at the end.
     */
    var countDownTimer: SplashCountDownTimer? = null

    var unusedCount = 0

    /**
     * Goes up by one on every loadSplashAd call and is never reset, so it counts load attempts
     * over the activity's life.
     */
    var loadCount = 0

    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131492911, null, false)
        // id always holds the view currently being looked up, so the exception names the first
        // required view that is missing. If the text is found but the indicator is not, the
        // message names the indicator.
        var id = 2131297608
        val loadingText = ViewBindings.findChildViewById<TextView>(view, 2131297608)
        if (loadingText != null) {
            id = 2131297799
            val progressIndicator = ViewBindings.findChildViewById<LinearProgressIndicator>(view, 2131297799)
            if (progressIndicator != null) {
                val layout = view as ConstraintLayout
                viewBinding = ActivitySplashBinding(layout, loadingText, progressIndicator)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        val msg = "onEvent..>" + "page_splash"
        if (CommonUtils.debug)
            Log.d("AdAppLogUtil", msg)
        CommonUtils.adAppLog?.onEvent("page_splash")
        // lifecycleScope cancels this coroutine when the activity is destroyed, so the flow cannot
        // outlive the screen.
        lifecycleScope.launch(block = SplashFlowCoroutine(this))
    }

    override fun initData() {

    }

    fun loadSplashAd() {
        viewBinding.progressIndicator.visibility = View.VISIBLE
        viewBinding.loadingText.visibility = View.VISIBLE
        if (CommonUtils.debug)
            Log.d(tag, "loadSplash start")
        val adManager = AppAdManager.instance
        // a different splash ad slot is used once the privacy policy has been accepted
        val adId = if (AppPrefs.getBoolean(CommonUtils.prefs, "sp_agree_privacy")) "10002" else "10001"
        val listener = MultiAdListener(19, this)
        if (CommonUtils.debug)
            Log.d("AppAdManager", "loadSplashAndShow")
        // When the slot cannot be shown, onAdFinished runs straight away, which follows the same
        // completion path as a finished ad. When canShow passes but manager is null, neither
        // showSplash nor onAdFinished runs, and only the countdown below keeps the flow going.
        if (adManager.canShow(adId)) {
            val manager: IAdManager? = adManager.manager
            manager?.showSplash(this, adId, listener)
        } else {
            listener.onAdFinished()
        }
        // Cancelling first means a repeated call never leaves two timers running at once.
        countDownTimer?.cancel()

        loadCount++
        countDownTimer = SplashCountDownTimer(Ref.IntRef(), this)
        countDownTimer?.start()
    }

    fun hideContent() {
        viewBinding.loadingText.visibility = View.GONE
        viewBinding.progressIndicator.visibility = View.GONE
        // The task is posted to the main looper, so it runs on the UI thread 200 ms after the
        // loading views are gone.
        Handler(Looper.getMainLooper()).postDelayed(SplashTask(this, 0), 200)
    }

    fun goToNext() {
        if (CommonUtils.debug)
            Log.d(tag, "goToNext")
        startActivity(Intent(this, MainActivity::class.java))
        // finish removes the splash screen from the back stack, so pressing back in MainActivity
        // does not return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window background is dropped before super.onCreate, so the content view is the only
        // thing drawn behind the splash.
        window.setBackgroundDrawable(null)
        super.onCreate(savedInstanceState)

        AnalyticsTracker.trackPageCreate(CommonUtils.tracker,"PAGE_SPLASH")
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()

        // startTimeMillis comes from the base class, so the value sent is this page's lifetime in
        // milliseconds.
        AnalyticsTracker.trackPageDestroy(CommonUtils.tracker, "PAGE_SPLASH", System.currentTimeMillis() - startTimeMillis)
    }

}
