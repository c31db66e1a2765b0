/*
 * Hosts the main screen, which has three bottom tabs, each backed by a fragment that is created
 * lazily, added once and then only shown or hidden. initViews selects tab 0 without counting it as
 * a user tap, then either shows the privacy dialog or loads an interstitial, and requests a reward
 * ad. initData wires the three tab views to click listeners carrying indices 0 to 2. selectTab
 * keeps currentTab and currentFragment in step, so a repeated selection of the same tab is
 * ignored. onKeyDown turns the back key into a two-press exit: the first press shows a styled
 * toast, and the second runs exit bookkeeping and finishes.
 */
package com.alledex.wifielf.ui.activities

import app.agent.AgentCore
import app.agent.AgentHolder
import app.analytics.ActivityLifecycleTracker
import app.analytics.DataStore
import app.analytics.TimeStore
import app.analytics.Uploader
import app.common.AnalyticsTracker
import app.common.CommonUtils
import app.config.FeatureSwitch
import app.device.AppPrefs
import app.dialogs.PrivacyDialog
import app.prefs.PrefsStore
import app.process.ProcessUtils
import app.service.UmengHelper
import app.service.ViewModelCallback
import app.toast.ToastConfig
import app.ui.callbacks.AdDelayTimer
import app.ui.callbacks.MainActivityAction
import app.ui.callbacks.MainActivityClickListener
import app.ui.callbacks.MainDismissListener
import app.dialogs.WifiDialog
import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.NinePatchDrawable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alledex.ad.base.BaseAdActivity
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.ActivityMainBinding
import com.alledex.wifielf.ui.fragments.HomeFragment
import com.alledex.wifielf.ui.fragments.MineFragment
import com.alledex.wifielf.ui.fragments.SpeedFragment

class MainActivity : BaseAdActivity() {

    /**
     * Assigned in createContentView; initData and selectTab read it, and reading it before that
     * assignment throws because it is lateinit.
     */
    lateinit var viewBinding: ActivityMainBinding

    /**
     * Created on the first selection of tab 0 and kept for reuse; unlike the other two fragment
     * fields it is public.
     */
    var homeFragment: HomeFragment? = null
    private var speedFragment: SpeedFragment? = null
    private var mineFragment: MineFragment? = null
    /**
     * The fragment last passed to showFragment; it is hidden in the next transaction, so only one
     * tab's fragment is visible at a time.
     */
    private var currentFragment: Fragment? = null
    var helper: WifiDialog? = null
    /**
     * Replaced on every user tab tap, and the previous timer is cancelled before the new one
     * starts.
     */
    private var tabTimer: AdDelayTimer? = null;
    override fun createContentView(): View {
        viewBinding = ActivityMainBinding.inflate(
            layoutInflater
        )
        return viewBinding.root
    }

    override fun initViews() {
        setLightStatusBar()
        // Passing false shows the home tab without restarting the ad timer or logging a click_tab
        // event; currentTab starts at -1, so this first call is never skipped.
        selectTab(0, false)

        // The privacy dialog appears only when the feature switch is off and the user has not yet
        // agreed; in every other case the interstitial loads straight away.
        if (!FeatureSwitch.getInstance().isEnabled() && !AppPrefs.getBoolean(CommonUtils.prefs, "sp_agree_privacy")) {
            showPrivacyDialog()
        } else {
            loadInterstitial(this, MainActivityAction(this, 0))
        }
        // Requested whichever branch above ran.
        requestRewardAd(this, true)

    }

    override fun initData() {
        viewBinding.tabHome.setOnClickListener(MainActivityClickListener(this, 0))
        viewBinding.tabSpeed.setOnClickListener(MainActivityClickListener(this, 1))
        viewBinding.tabMine.setOnClickListener(MainActivityClickListener(this, 2))
    }


    /**
     * The fragment is added to fl_container only if it is not already added, so a fragment reused
     * across tab switches is attached once and is afterwards only toggled. The old current
     * fragment is hidden in the same transaction, and then the new one becomes current and is
     * shown. commit() schedules the transaction rather than running it at once.
     */
    fun showFragment(fragment: Fragment?) {
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment != null && !fragment.isAdded) {
            transaction.add(R.id.fl_container, fragment)
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment!!)
        }
        currentFragment = fragment
        transaction.show(fragment!!)
        transaction.commit()
    }


    /**
     * Checks the agreement flag again, so a call after the user has agreed does nothing. When the
     * dialog is shown, the page is logged to the tracker and a dismiss listener is attached before
     * show().
     */
    fun showPrivacyDialog() {
        if (!AppPrefs.getBoolean(CommonUtils.prefs, "sp_agree_privacy")) {
            AnalyticsTracker.trackDialogShow(CommonUtils.tracker, "PAGE_MAIN")
            val dialog: Dialog = PrivacyDialog(
                this,
                MainActivityAction(this, 1),
                ViewModelCallback(3)
            )
            dialog.setOnDismissListener(MainDismissListener(this, 0))
            dialog.show()
        }
    }

    /**
     * tab is the index 0..2. byUser is true for a user tap, which restarts the ad delay timer and
     * logs a click event. Selecting the tab already shown returns early and does nothing.
     */
    fun selectTab(tab: Int, byUser: Boolean) {
        if (currentTab == tab) {
            return
        }
        currentTab = tab
        if (byUser) {
            tabTimer?.cancel();
            tabTimer = AdDelayTimer(this)
            tabTimer!!.start()
            // Click events are numbered from 1, so tab 0 logs click_tab_1 and tab 2 logs
            // click_tab_3.
            when (tab) {
                0 -> {
                    if (CommonUtils.debug) {
                        Log.d("AdAppLogUtil", "onEvent..>click_tab_1")
                    }
                    CommonUtils.adAppLog?.onEvent("click_tab_1")
                }
                1 -> {
                    if (CommonUtils.debug) {
                        Log.d("AdAppLogUtil", "onEvent..>click_tab_2")
                    }
                    CommonUtils.adAppLog?.onEvent("click_tab_2")
                }
                2 -> {
                    if (CommonUtils.debug) {
                        Log.d("AdAppLogUtil", "onEvent..>click_tab_3")
                    }
                    CommonUtils.adAppLog?.onEvent("click_tab_3")
                }
            }
        }

        // Selected state and icon tint all follow the same index. An index outside 0..2 leaves
        // every tab unselected and grey; because it matches no branch below, it changes no
        // fragment, yet it is still stored in currentTab.
        viewBinding.tabHomeText.isSelected = tab == 0
        viewBinding.tabSpeedText.isSelected = tab == 1
        viewBinding.tabMineText.isSelected = tab == 2
        viewBinding.tabHomeIcon.isSelected = tab == 0
        viewBinding.tabSpeedIcon.isSelected = tab == 1
        viewBinding.tabMineIcon.isSelected = tab == 2

        // For example, with tab 1 the speed icon is tinted colorPrimary, while the home and mine
        // icons get color_999999.
        viewBinding.tabHomeIcon.imageTintList = ContextCompat.getColorStateList(this, if (tab == 0) R.color.colorPrimary else R.color.color_999999)
        viewBinding.tabSpeedIcon.imageTintList = ContextCompat.getColorStateList(this, if (tab == 1) R.color.colorPrimary else R.color.color_999999)
        viewBinding.tabMineIcon.imageTintList = ContextCompat.getColorStateList(this, if (tab == 2) R.color.colorPrimary else R.color.color_999999)

        when (tab) {
            0 -> {
                if (homeFragment == null) {
                    homeFragment = HomeFragment()
                }
                showFragment(homeFragment)
                // loadRecentWifiList runs only when this tab is revisited more than one second
                // after the last stamp. The first visit finds lastScanTime at 0 and only stamps
                // it. Coming back after 5 s reloads and restamps. Coming back after 0.5 s does
                // neither, so the old stamp stays.
                homeFragment?.apply {
                    if (lastScanTime != 0L && System.currentTimeMillis() - lastScanTime > 1000) {
                        loadRecentWifiList()
                        lastScanTime = System.currentTimeMillis()
                    }
                    if (lastScanTime == 0L) {
                        lastScanTime = System.currentTimeMillis()
                    }
                }
                if (CommonUtils.debug) {
                    Log.d("AdAppLogUtil", "onEvent..>page_home")
                }
                CommonUtils.adAppLog?.onEvent("page_home")
            }

            1 -> {
                if (speedFragment == null) {
                    speedFragment = SpeedFragment()
                }
                showFragment(speedFragment)
                // Same one-second throttle as the home tab, applied to loadBannerAd and keyed on
                // this fragment's own lastBannerLoadTime.
                speedFragment?.apply {
                    if (lastBannerLoadTime != 0L && System.currentTimeMillis() - lastBannerLoadTime > 1000) {
                        loadBannerAd()
                        lastBannerLoadTime = System.currentTimeMillis()
                    }
                    if (lastBannerLoadTime == 0L) {
                        lastBannerLoadTime = System.currentTimeMillis()
                    }
                }
                if (CommonUtils.debug) {
                    Log.d("AdAppLogUtil", "onEvent..>page_speed")
                }
                CommonUtils.adAppLog?.onEvent("page_speed")
            }
            2 -> {
                if (mineFragment == null) {
                    mineFragment = MineFragment()
                }
                showFragment(mineFragment)
                // The mine fragment keeps its own lastBannerLoadTime, so its throttle runs
                // independently of the speed tab's.
                mineFragment?.apply {
                    if (lastBannerLoadTime != 0L && System.currentTimeMillis() - lastBannerLoadTime > 1000) {
                        loadBannerAd()
                        lastBannerLoadTime = System.currentTimeMillis()
                    }
                    if (lastBannerLoadTime == 0L) {
                        lastBannerLoadTime = System.currentTimeMillis()
                    }
                }
                if (CommonUtils.debug) {
                    Log.d("AdAppLogUtil", "onEvent..>page_mine")
                }
                CommonUtils.adAppLog?.onEvent("page_mine")
            }
        }

    }

    /**
     * -1 means that no tab has been chosen yet, which makes the first selectTab call always run;
     * within this class it is assigned only by selectTab.
     */
    var currentTab = -1


    /**
     * Starting at 0 puts the first back press in the toast branch, since the elapsed time is then
     * far above 2000 ms.
     */
    private var lastBackPressTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.trackPageCreate(CommonUtils.tracker, "PAGE_MAIN")

    }

    override fun onDestroy() {
        super.onDestroy()
        // Logs the time since startTimeMillis as the time spent on the page.
        AnalyticsTracker.trackPageDestroy(
            CommonUtils.tracker,
            "PAGE_MAIN",
            System.currentTimeMillis() - startTimeMillis
        )
    }

    /**
     * The back key is always consumed by returning true; any other key returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within two seconds exits the app
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                // Example: presses at t=0 and t=1500 ms exit. With presses at t=0 and t=2500 ms,
                // the second press shows the toast again and restarts the two-second window.
                lastBackPressTime = System.currentTimeMillis()
                val text = getString(R.string.press_again_to_exit)
                val icon = AppCompatResources.getDrawable(this, R.drawable.anim_load)
                val backgroundColor = ContextCompat.getColor(this, R.color.white)
                val textColor = ContextCompat.getColor(this, R.color.accent_orange)
                // The toast is created with empty text; what the user sees comes from the custom
                // view built below.
                val toast = Toast.makeText(this, "", Toast.LENGTH_SHORT)
                val view = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.toast_layout, null)
                val root = view.findViewById<LinearLayout>(R.id.toast_root)
                val iconView = view.findViewById<ImageView>(R.id.toast_icon)
                val textView = view.findViewById<TextView>(R.id.toast_text)
                // The cast requires toast_frame to be a nine-patch drawable. SRC_IN then paints
                // the frame's shape in the white background colour.
                val frame = AppCompatResources.getDrawable(this, R.drawable.toast_frame) as NinePatchDrawable
                val mode = PorterDuff.Mode.SRC_IN
                frame.setColorFilter(backgroundColor, mode)
                view.background = frame
                if (icon == null) {
                    throw IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true")
                }
                if (ToastConfig.tintIcon) {
                    icon.setColorFilter(textColor, mode)
                }
                iconView.background = icon
                textView.text = text
                textView.setTextColor(textColor)
                textView.typeface = ToastConfig.typeface
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ToastConfig.textSize.toFloat())
                toast.setView(view)
                // Unless queueing is allowed, the previous toast recorded in ToastConfig is
                // cancelled and this one takes its place, so toasts shown this way do not stack.
                if (!ToastConfig.allowQueue) {
                    ToastConfig.lastToast?.cancel()
                    ToastConfig.lastToast = toast
                }
                // A value of -1 keeps the toast's own default for that setting. For example,
                // gravity -1 with yOffset 100 keeps the default gravity but moves the toast 100
                // px.
                val gravity = ToastConfig.gravity
                val xOffset = ToastConfig.xOffset
                val yOffset = ToastConfig.yOffset
                toast.setGravity(
                    if (gravity == -1) toast.gravity else gravity,
                    if (xOffset == -1) toast.xOffset else xOffset,
                    if (yOffset == -1) toast.yOffset else yOffset
                )
                toast.show()
            } else {
                // Exit bookkeeping runs only when the helper reports that it is initialized;
                // otherwise the activity finishes without it.
                val umengHelper = UmengHelper.instance
                if (!umengHelper.initialized) {
                    if (CommonUtils.debug) {
                        Log.d("UmengHelper", "onAppExit...not init>")
                    }
                } else {
                    if (CommonUtils.debug) {
                        Log.d("UmengHelper", "onAppExit...>")
                    }
                    CommonUtils.tracker.trackAppLifecycle(true)
                    val agent = AgentHolder.instance
                    // Exit bookkeeping is best effort; failures are ignored
                    try {
                        // If nothing has set appContext yet, it is filled from this activity's
                        // application context before the calls below use it.
                        if (AgentCore.appContext == null) {
                            AgentCore.appContext = applicationContext
                        }
                        // The following steps run only in the main process. The lifecycle tracker
                        // is detached, the two stores are closed, and then time, uploads, data,
                        // lifecycle state and preferences are saved or flushed in that order.
                        if (ProcessUtils.isMainProcess(AgentCore.appContext)) {
                            val tracker = agent.lifecycleTracker
                            if (tracker != null) {
                                // Detaching clears the tracker's activity and marks it inactive.
                                // Its callbacks are then unregistered, and the static application
                                // is set to null, so a later pass skips the unregistering.
                                tracker.setActivity(null)
                                tracker.active = false
                                val application = ActivityLifecycleTracker.application
                                if (application != null) {
                                    application.unregisterActivityLifecycleCallbacks(tracker.lifecycleCallbacks)
                                    ActivityLifecycleTracker.application = null
                                }
                            }
                            ActivityLifecycleTracker.record(this, "onKillProcess")
                            agent.secondaryStore?.close()
                            agent.primaryStore?.close()
                            val context = AgentCore.appContext
                            if (context != null) {
                                // The time is saved only when a timeRecorder exists, but it goes
                                // through TimeStore directly rather than through the recorder.
                                if (agent.timeRecorder != null) {
                                    TimeStore.saveTime(context, System.currentTimeMillis())
                                }
                                Uploader.getInstance(AgentCore.appContext).flush()
                                DataStore.flush(AgentCore.appContext)
                                ActivityLifecycleTracker.save(AgentCore.appContext)
                                PrefsStore.getPreferences(AgentCore.appContext).edit().commit()
                            }
                        }
                    } catch (e: Throwable) {
                    }
                }
                // Reached on every second press, whether the bookkeeping ran, was skipped or
                // threw.
                finish()
            }
            return true
        }
        return false
    }


    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * Public flag that is false after onResume and true after onPause; it also reads false before
     * the first resume.
     */
    var isPaused = false

}
