/*
 * Handles a click on a MineFragment view according to the index fixed at construction. Indexes 0
 * and 1 log an event and pass a MineNavAction with the same index to fragment.showRewardAd.
 * Indexes 2 and 3 open their screens directly. Any other index starts ScanActivity for a result
 * when NetUtils.hasPermission reports the camera permission, and otherwise shows a
 * PermissionDialog backed by a MinePanelCallback. Event names go through logEvent, which forwards
 * them to CommonUtils.adAppLog.
 */
package app.ui.listeners

import android.content.Intent
import android.util.Log
import android.view.View
import app.common.AdGate
import app.common.CommonUtils
import app.dialogs.PermissionDialog
import app.util.NetUtils
import com.alledex.wifielf.ui.activities.AboutUsActivity
import com.alledex.wifielf.ui.activities.FeedbackActivity
import com.alledex.wifielf.ui.activities.ScanActivity
import com.alledex.wifielf.ui.fragments.MineFragment

/**
 * MineFragment 视图点击事件监听类
 */
class MineClickListener(private val fragment: MineFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // The event and reward ad happen only when AdGate.shouldBlock() returns false;
                // otherwise the click does nothing.
                if (!AdGate.shouldBlock()) {
                    logEvent("click_pay_safe")
                    // Nothing opens here: the MineNavAction with index 0, which starts
                    // PaySafeActivity when invoked, is only handed to showRewardAd.
                    fragment.showRewardAd(MineNavAction(fragment, 0))
                }
            }

            1 -> {
                if (!AdGate.shouldBlock()) {
                    logEvent("click_battery")
                    // Action index 1 falls to the else branch of MineNavAction and opens
                    // NetBatteryActivity.
                    fragment.showRewardAd(MineNavAction(fragment, 1))
                }
            }

            2 -> {
                // Feedback and about-us clicks skip the AdGate check and open at once;
                // fragment.activity may be null here, unlike requireActivity in the scan branch.
                logEvent("click_feedback")
                fragment.startActivity(Intent(fragment.activity, FeedbackActivity::class.java))
            }

            3 -> {
                logEvent("click_about_us")
                fragment.startActivity(Intent(fragment.activity, AboutUsActivity::class.java))
            }

            else -> {
                // Any index outside 0 to 3, including negative ones, lands in this branch.
                if (NetUtils.hasPermission(fragment.requireContext(), android.Manifest.permission.CAMERA)) {
                    logEvent("click_scan")
                    // The result comes back to the fragment's onActivityResult with request code
                    // 8000, so that handler must check for this same value.
                    fragment.startActivityForResult(
                        Intent(fragment.requireActivity(), ScanActivity::class.java),
                        8000
                    )
                } else {
                    // MinePanelCallback with index 0 is the dialog's callback; its onResult
                    // requests the camera permission only when the result is true, and a
                    // non-Boolean result would throw on the cast.
                    val startScan = MinePanelCallback(fragment, 0)
                    if (CommonUtils.debug) {
                        Log.d("BaseLog", "add by hand showPermission dlg")
                    }
                    PermissionDialog(fragment.requireContext(), 1000, startScan).show()
                }
            }
        }
    }

    /** 上报点击事件，调试模式下同时输出日志 */
    private fun logEvent(event: String) {
        // The prefixed message is used only for the debug log; adAppLog receives the bare event
        // name.
        val msg = "onEvent..>$event"
        if (CommonUtils.debug) {
            Log.d("AdAppLogUtil", msg)
        }
        // When adAppLog is null the event is not reported and no error is raised.
        CommonUtils.adAppLog?.onEvent(event)
    }
}
