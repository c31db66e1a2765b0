package app.device2

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads3.AppAdManager
import app.common.CommonUtils
import app.device.AppPrefs
import app.model.Header
import util.LogFormatter
import com.alledex.base.beans.AdConfigBean
import com.alledex.wifielf.R
import com.alledex.wifielf.ui.activities.NetBatteryActivity
import com.alledex.wifielf.ui.activities.NetRubbingActivity
import com.alledex.wifielf.ui.activities.PaySafeActivity
import com.alledex.wifielf.ui.activities.WifiGuardActivity
import com.alledex.wifielf.ui.adapter.WifiListAdapter
import com.alledex.wifielf.ui.fragments.HomeFragment
import kotlin.random.Random

/**
 * Single-argument callback that wraps one captured object. The branch index
 * selects the handling strategy.
 *
 * Branch layout:
 *   0     – OAID received → store it on the device info, log it, forward the device info
 *   1     – Ad-config update → store the config, init the ad SDK when allowed, invoke the callback
 *   2     – Net battery scan step → show the result or the progress value
 *   3     – Device found → append to the device list, update the count label
 *   4     – Pay safe scan step → finish the step's view, update the counter
 *   5     – Wifi guard scan step → cancel the step's animation and show its result
 *   6     – Wifi list → init adapter and layout manager once, replace items, notify
 *   other – Float value → forwarded as Int to the captured ViewUpdateLambda
 */
class ViewCallbackLambda(
    val branch: Int,
    val capturedBase: Any?
) : (Any?) -> Any {

    /**
     * Every branch falls through to the Unit return, so the result carries no information.
     */
    override operator fun invoke(param: Any?): Any {
        when (branch) {
            0 -> {
                // OAID-resolved branch.
                // param: String (OAID value)
                // capturedBase: ViewUpdateLambda (the pre-bound callback)
                val oaid = param as String
                val callback = capturedBase as ViewUpdateLambda

                // Enrich the singleton with the OAID, log it, then forward.
                val deviceInfo = DeviceInfoManager.deviceInfo
                // The shared singleton itself is changed and then passed on, so the callback
                // receives that same object with the OAID set.
                deviceInfo.oaid = oaid
                val infoString = deviceInfo.toString()
                if (CommonUtils.debug) Log.d("BaseLog", infoString)
                callback(deviceInfo)
            }
            1 -> {
                // Ad-config-update branch.
                // param: AdConfigBean? → null when no config was received
                // capturedBase: callback invoked at the end
                val config = param as AdConfigBean?
                val privacyCallback = capturedBase as () -> Any?
                if (CommonUtils.debug) Log.d("DeviceInfoManager", "getDeviceInfoSync 05")

                // ----- Step 1: update the singleton ad config -----
                val adMgr = AppAdManager.instance
                if (CommonUtils.debug) Log.d("AppAdManager", "updateConfig")
                // A null config is stored too and replaces any earlier one. Step 3 depends on that
                // to detect the missing config.
                adMgr.adConfig = config

                // ----- Step 2: privacy-agree check -----
                val privacyAgreed: Boolean = AppPrefs.getBoolean(CommonUtils.prefs, "sp_agree_privacy")

                // ----- Step 3: report a missing config to the ad manager's helper -----
                val currentConfig = adMgr.adConfig
                val currentAdMgr = adMgr.adManager
                // This runs only when no config arrived and a manager already exists, so its
                // helper gets a false result instead of waiting.
                if (currentConfig == null && currentAdMgr != null) {
                    val helper = currentAdMgr.getAdHelper()
                    if (helper != null) {
                        helper.onResult(false)
                    }
                }

                // ----- Step 4: use the (non-null) config for ad setup -----
                val activeConfig = adMgr.adConfig
                if (activeConfig != null) {
                    // Clear the set of loaded slot positions.
                    val slotSet = adMgr.loadedPositions
                    // The set is cleared before parsing, so it holds only the current opap
                    // entries. With a null opap it stays empty.
                    slotSet.clear()

                    // Log the opap value for debugging.
                    val logLine = LogFormatter.joinWithValue(
                        "updateConfig..opap>",
                        activeConfig.cfg.opap,
                        "msg"
                    )
                    if (CommonUtils.debug) Log.d("AppAdManager", logLine)

                    // Split on "," and populate the slot set (non-empty tokens only).
                    val opapString = activeConfig.cfg.opap
                    if (opapString != null) {
                        // Empty tokens are dropped, but whitespace is not trimmed. For example,
                        // "a,,b" adds "a" and "b", and "a, b" adds "a" and " b".
                        val tokens = opapString.split(",")
                        for (token in tokens) {
                            if (token.length > 0) {
                                slotSet.add(token)
                            }
                        }
                    }

                    // Forward the config to the ad manager.
                    if (currentAdMgr != null) {
                        // The manager receives the same config object that was stored on the
                        // holder above.
                        currentAdMgr.setConfig(activeConfig)
                    }

                    // ----- Step 5: init the ad SDK when enabled or the privacy policy was accepted -----
                    val bfpyEnabled = adMgr.isBfpyEnabled()
                    val showInSplash = adMgr.isPrivacyShowInSplash()
                    // The flag read in step 2 can enable the SDK on its own. Without it, the SDK
                    // starts only when the bfpy flag is on and the privacy prompt is not shown in
                    // the splash.
                    if ((bfpyEnabled && !showInSplash) || privacyAgreed) {
                        adMgr.initAdSdk()
                    }
                }

                // ----- Step 6: store the config on the singleton -----
                if (config != null) {
                    DeviceInfoManager.adConfig = config
                }

                // ----- Step 7: finally invoke the pre-bound callback -----
                privacyCallback.invoke()
            }
            2 -> {
                // Net battery scan branch.
                // param: Int (-1 when the scan finished, otherwise the progress value)
                // capturedBase: NetBatteryActivity
                val progress = param as Int
                // -1 marks the end of the scan; any other value is shown as progress.
                if (progress == -1) {
                    // Scan finished → show the result with a random number of minutes.
                    val binding = (capturedBase as NetBatteryActivity).viewBinding
                    binding.resultLayout.visibility = View.VISIBLE
                    binding.scanningLayout.visibility = View.GONE
                    // nextInt(10) returns 0..9, so the result is 19..28 minutes.
                    val minutes = Random.nextInt(10) + 19
                    binding.minutesText.text = "${minutes}分钟"
                } else {
                    val binding = (capturedBase as NetBatteryActivity).viewBinding
                    binding.progressText.text = "$progress"
                }
            }
            3 -> {
                // Device-found branch.
                // param: Header (found device)
                // capturedBase: NetRubbingActivity
                val info = param as Header
                val activity = capturedBase as NetRubbingActivity
                val adapter = activity.adapter
                if (adapter != null) {
                    val list = adapter.items
                    list.add(info)
                    // The appended item's index is size - 1, so only that row is inserted.
                    adapter.notifyItemInserted(list.size - 1)
                }
                val adapter2 = activity.adapter
                // The count is read after the append, and it is "0" when there is no adapter.
                val text = (if (adapter2 != null) adapter2.items.size else 0).toString()
                activity.viewBinding.deviceCountText.text = text
            }
            4 -> {
                // Pay safe scan branch.
                // param: Int (step number, -1 when the scan finished)
                // capturedBase: PaySafeActivity
                //
                // Each step hides its progress view, stops its rotation, shows its done view
                // and raises the counter; the counter label is updated afterwards.
                val step = param as Int
                // Steps outside -1..4 match no case, but the counter label below is still
                // rewritten.
                when (step) {
                    -1 -> {
                        // Scan finished: show 3-6 risk items, show result panel, hide scanning panel.
                        val targetActivity = capturedBase as PaySafeActivity
                        // nextInt(4) returns 0..3, so 3..6 risk items are shown.
                        val riskCount = Random.nextInt(4) + 3
                        targetActivity.viewBinding.riskCountText.text = "${riskCount}个"
                        targetActivity.viewBinding.resultLayout.visibility = View.VISIBLE
                        targetActivity.viewBinding.scanningLayout.visibility = View.GONE
                    }
                    1 -> {
                        val activity = capturedBase as PaySafeActivity
                        // Each step adds 10..15 to the counter, so four steps add 40..60 in total.
                        activity.countdownSeconds = activity.countdownSeconds + (Random.nextInt(6) + 10)
                        activity.viewBinding.stepOneProgress.visibility = View.GONE
                        activity.viewBinding.stepOneProgress.setRotate(false)
                        activity.viewBinding.stepOneDone.visibility = View.VISIBLE
                    }
                    2 -> {
                        val activity = capturedBase as PaySafeActivity
                        activity.countdownSeconds = activity.countdownSeconds + (Random.nextInt(6) + 10)
                        activity.viewBinding.stepTwoProgress.visibility = View.GONE
                        activity.viewBinding.stepTwoProgress.setRotate(false)
                        activity.viewBinding.stepTwoDone.visibility = View.VISIBLE
                    }
                    3 -> {
                        val activity = capturedBase as PaySafeActivity
                        activity.countdownSeconds = activity.countdownSeconds + (Random.nextInt(6) + 10)
                        activity.viewBinding.stepThreeProgress.visibility = View.GONE
                        activity.viewBinding.stepThreeProgress.setRotate(false)
                        activity.viewBinding.stepThreeDone.visibility = View.VISIBLE
                    }
                    4 -> {
                        val activity = capturedBase as PaySafeActivity
                        activity.countdownSeconds = activity.countdownSeconds + (Random.nextInt(6) + 10)
                        activity.viewBinding.stepFourProgress.visibility = View.GONE
                        activity.viewBinding.stepFourProgress.setRotate(false)
                        activity.viewBinding.stepFourDone.visibility = View.VISIBLE
                    }
                }
                // This runs for every step, including -1, so the label always shows the latest
                // counter.
                val activity = capturedBase as PaySafeActivity
                activity.viewBinding.countdownText.text = activity.countdownSeconds.toString()
            }
            5 -> {
                // Wifi guard scan branch.
                // param: Int (step number, -1 when the scan finished)
                // capturedBase: WifiGuardActivity
                val step = param as Int
                when (step) {
                    -1 -> {
                        // Scan finished → show the result panel
                        val binding = (capturedBase as WifiGuardActivity).binding
                        binding.btnDisable.visibility = View.VISIBLE
                    }
                    1 -> {
                        // Step 1 done → cancel its animation, switch its icon
                        val animation = (capturedBase as WifiGuardActivity).viewModel.left1Animation
                        // The blinking stops and the icon switches to its done look.
                        animation?.cancel()
                        val binding = (capturedBase as WifiGuardActivity).binding
                        binding.left1Iv.setImageResource(R.mipmap.ics_mian_no_effect)
                    }
                    2 -> {
                        // Step 2 done → cancel its animation, switch its icon
                        val animation = (capturedBase as WifiGuardActivity).viewModel.left2Animation
                        animation?.cancel()
                        val binding = (capturedBase as WifiGuardActivity).binding
                        binding.left2Iv.setImageResource(R.mipmap.ics_mian_no_effect)
                    }
                    3 -> {
                        // Step 3 done → cancel its animation, hide its progress view, show its result
                        val animation = (capturedBase as WifiGuardActivity).viewModel.middle1Animation
                        animation?.cancel()
                        val binding = (capturedBase as WifiGuardActivity).binding
                        binding.m1Iv.visibility = View.GONE
                        binding.activeLv.visibility = View.VISIBLE
                    }
                    4 -> {
                        // Step 4 done → cancel its animation, hide its progress view, show its result
                        val animation = (capturedBase as WifiGuardActivity).viewModel.middle2Animation
                        animation?.cancel()
                        val binding = (capturedBase as WifiGuardActivity).binding
                        binding.m2Iv.visibility = View.GONE
                        binding.tipsTv.visibility = View.VISIBLE
                    }
                }
            }
            6 -> {
                // Wifi-list branch.
                // param: List (wifi list)
                // capturedBase: HomeFragment
                //
                // Lazily creates the adapter and attaches it with a layout manager to the
                // RecyclerView, then replaces the items on every update.
                @Suppress("UNCHECKED_CAST")
                val wifiList = param as List<Nothing>
                val home = capturedBase as HomeFragment
                // The adapter is created only once. Later calls skip the layout manager and
                // adapter wiring and only replace the items.
                if (home.adapter == null) {
                    home.adapter = WifiListAdapter()
                    val ctx = home.context
                    if (ctx != null) {
                        val binding1 = home.binding
                        if (binding1 != null) binding1.wifiRecyclerView.setLayoutManager(LinearLayoutManager(ctx))
                        val binding2 = home.binding
                        if (binding2 != null) binding2.wifiRecyclerView.setAdapter(home.adapter)
                    }
                }
                val adapter = home.adapter
                if (adapter != null) {
                    val list = adapter.items
                    // The list is cleared first so the new list replaces the old items instead of
                    // adding to them.
                    list.clear()
                    list.addAll(wifiList)
                    adapter.notifyDataSetChanged()
                    val logMsg = LogFormatter.joinWithCount(list.size, "bindDataList: ..>", "msg")
                    if (CommonUtils.debug) Log.d("BaseLog", logMsg)
                }
            }
            else -> {
                // Forwarding branch.
                // param: Float
                // capturedBase: ViewUpdateLambda
                // Forward the float as an Int to the captured lambda.
                val elapsed = param as Float
                val sender = capturedBase as ViewUpdateLambda
                // toInt truncates toward zero, so 48.7 becomes 48. The captured lambda must use a
                // branch that casts its argument to Int.
                sender(elapsed.toInt())
            }
        }
        return Unit
    }
}
