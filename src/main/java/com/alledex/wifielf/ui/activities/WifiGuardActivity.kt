/*
 * Shows a screen that turns a network guard on or off and, while the guard is on, shows how many
 * days it has run and when it ends. createContentView inflates the layout, checks that each
 * required child exists by id and builds the binding. initViews logs a page event, sets the title
 * to the current SSID and picks the enabled or disabled state from the stored open flag and open
 * time. initData connects the two buttons to WifiGuardClickListener instances. Both state methods
 * use the binding and the view model, so both must be set before either method runs.
 */
package com.alledex.wifielf.ui.activities

import app.ads3.AppAdManager
import app.ui.callbacks.RewardAdCallback
import app.ui.callbacks.WifiGuardClickListener
import app.common.CommonUtils
import app.device.AppPrefs
import app.device2.ViewCallbackLambda
import app.service.AdLoadingDialog
import app.speed.ModeCountdown
import app.wifi.WifiHelper

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.allen.library.shape.ShapeConstraintLayout
import com.allen.library.shape.ShapeFrameLayout
import com.allen.library.shape.ShapeLinearLayout
import com.alledex.base.common.BaseActivity
import com.alledex.base.inf.IAdAppLog
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.ActivityWifiGuardBinding
import com.alledex.wifielf.databinding.MergeWhiteToolbarBinding
import com.alledex.wifielf.viewmodel.WifiGuardViewModelCommon
import com.tencent.mmkv.MMKV

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.abs

class WifiGuardActivity : BaseActivity() {

    /**
     * Assigned only inside createContentView. Because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityWifiGuardBinding
    /**
     * Created in initViews before either state method runs. showEnabledState, showDisabledState
     * and onDestroy all call into it.
     */
    lateinit var viewModel: WifiGuardViewModelCommon
    /**
     * The pattern has only month and day, so the end date is shown without a year.
     */
    val dateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())

    companion object {
        // The connect button's listener gets this value, and the disable button's listener gets 1
        // instead.
        const val defaultState = 0
    }

    /**
     * Looks up the required children in a fixed order and sets id before each lookup. If a child
     * is missing, the run block exits and the exception names that exact id. Some lookups only
     * check that the view exists and are not kept in the binding.
     */
    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131492915, null, false)
        var id = 2131296681
        run {
            val list = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296682
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131296706
            val adRl = ViewBindings.findChildViewById<ShapeConstraintLayout>(view, id) ?: return@run
            id = 2131296707
            val bindingStatusLv = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            val root = view as ShapeFrameLayout
            id = 2131296915
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296918
            val left1Iv = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296919
            val m2Iv = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296911
            val enableSv = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131296936
            val left2Iv = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296941
            val m1Iv = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131297595
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131297599
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131297604
            val btnConnect = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131297613
            val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@run
            id = 2131297738
            val adTagIv = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131297739
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131297981
            val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            MergeWhiteToolbarBinding.bind(toolbarView)
            id = 2131298033
            val btnDisable = ViewBindings.findChildViewById<ShapeLinearLayout>(view, id) ?: return@run
            id = 2131298044
            val guardDays = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131298046
            val activeLv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131298054
            val tipsTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131298055
            val guardTimeout = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131298099
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131298100
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131298101
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131298102
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            binding = ActivityWifiGuardBinding(
                root, list, adRl, bindingStatusLv, left1Iv, m2Iv, enableSv,
                left2Iv, m1Iv, btnConnect, animationView, adTagIv,
                btnDisable, guardDays, activeLv, tipsTv, guardTimeout
            )
            return root
        }
        // Reached only when a lookup returned null, and id still holds the id of the view that
        // failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        val msg = "onEvent..>" + "page_net_guard"
        if (CommonUtils.debug) {
            Log.d("AdAppLogUtil", msg)
        }
        val adAppLog: IAdAppLog? = CommonUtils.adAppLog
        adAppLog?.onEvent("page_net_guard")
        // Must come before showEnabledState or showDisabledState below, since both use the view
        // model.
        viewModel = WifiGuardViewModelCommon()

        var ssid = WifiHelper.getSsid()
        if (ssid.isEmpty()) ssid = getString(R.string.not_connected)
        setTitle(ssid)

        val haveOpenGuard = AppPrefs.getBoolean(
            CommonUtils.prefs, "sp_have_open_guard"
        )
        // The guard stays active for seven days after it was opened
        val guardExpiryTime = AppPrefs.getLong("sp_guard_open_time") + 7 * 24 * 60 * 60 * 1000L
        // Example: if the guard opened at time T, it expires at T + 604,800,000 ms. An open time
        // of 0 puts the expiry in the first week of 1970, so guardTimeout is true.
        val guardTimeout = System.currentTimeMillis() > guardExpiryTime

        // The guard counts as enabled only when the flag is set and the seven days have not
        // passed. An expired guard goes through showDisabledState, which also clears the stored
        // values.
        if (haveOpenGuard && !guardTimeout) {
            showEnabledState()
        } else {
            showDisabledState()
        }
        val adManager = AppAdManager.instance
        // Checks the same ad placement that showAd uses. The ad tag and list icons are only ever
        // made visible here, and nothing in this class hides them again.
        if (AppAdManager.instance.isAdReady("40200")) {
            binding.adTagIv.visibility = View.VISIBLE
            binding.list.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        binding.btnConnect.setOnClickListener(WifiGuardClickListener(this, defaultState))
        binding.btnDisable.setOnClickListener(WifiGuardClickListener(this, 1))
    }

    /**
     * Shows the loading dialog first and then requests the ad for placement "40200". The callback
     * is wrapped in RewardAdCallback together with the value 1.
     */
    fun showAd(callback: () -> Unit) {
        val adConfig = AdLoadingDialog.instance
        val adStyle = AdLoadingDialog.instance
        adStyle.show(supportFragmentManager)
        val adManager = AppAdManager.instance
        AppAdManager.instance.showAd(
            this,
            "40200",
            RewardAdCallback(callback, 1),
            false
        )
    }

    /**
     * Writes a false flag, a zero open time and an empty BSSID to the default MMKV store. It then
     * stops the Lottie animation, leaves only the connect button and the enable image visible, and
     * stops the view model.
     */
    fun showDisabledState() {
        val mmkv = MMKV.defaultMMKV()
        mmkv.putBoolean("sp_have_open_guard", false)
        mmkv.putLong("sp_guard_open_time", 0L)
        mmkv.putString("sp_guard_bssid", "")
        binding.animationView.cancelAnimation()
        binding.bindingStatusLv.visibility = View.GONE
        binding.adRl.visibility = View.GONE
        binding.btnDisable.visibility = View.GONE
        binding.btnConnect.visibility = View.VISIBLE
        binding.enableSv.visibility = View.VISIBLE
        viewModel.stop()
    }

    fun showEnabledState() {
        binding.bindingStatusLv.visibility = View.VISIBLE
        binding.adRl.visibility = View.VISIBLE
        binding.btnDisable.visibility = View.GONE
        binding.btnConnect.visibility = View.GONE
        binding.enableSv.visibility = View.GONE
        binding.animationView.playAnimation()

        val openGuardTime = AppPrefs.getLong("sp_guard_open_time")
        // Example: if the guard opened 2.5 days ago, diff / 86,400,000 gives 2 days. Less than one
        // day gives 0, which is shown as 1. abs keeps the count positive if the stored time is
        // later than the clock.
        val diff = abs(System.currentTimeMillis() - openGuardTime)
        val days = (diff / (1000 * 60 * 60 * 24)).toInt()
        val displayDays = if (days == 0) 1 else days

        // This is the same seven-day end that initViews checks, formatted as MM-dd into the
        // until_time string.
        val timeoutDate = AppPrefs.getLong("sp_guard_open_time") + 7 * 24 * 60 * 60 * 1000L
        binding.guardTimeout.text = String.format(
            getString(R.string.until_time), dateFormat.format(Date(timeoutDate))
        )
        binding.guardDays.text = getString(R.string.run_days, displayDays)
        binding.left1Iv.setImageResource(R.drawable.light_cyan)
        binding.left2Iv.setImageResource(R.drawable.light_cyan)
        binding.left1Iv.startAnimation(viewModel.left1Animation)
        binding.left2Iv.startAnimation(viewModel.left2Animation)
        binding.m1Iv.startAnimation(viewModel.middle1Animation)
        binding.m2Iv.startAnimation(viewModel.middle2Animation)
        binding.activeLv.visibility = View.GONE
        binding.tipsTv.visibility = View.GONE

        // A new IntRef starting at 0 is passed to ModeCountdown. The countdown is stored on the
        // view model before it starts, and it starts only after every view is in its enabled
        // state.
        val viewCallback = ViewCallbackLambda(5, this)
        val newTime = kotlin.jvm.internal.Ref.IntRef()
        val modeCountdown = ModeCountdown(newTime, viewCallback, viewModel)
        viewModel.countdownTimer = modeCountdown
        modeCountdown.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the view model, which showEnabledState gave the running countdown.
        viewModel.stop()
    }
}
