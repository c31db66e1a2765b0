/*
 * Handles taps on the home screen's feature entries, chosen by kind. Each branch needs an attached
 * fragment context and returns early when AdGate.shouldBlock() is true. It then logs a named event
 * to the optional ad log and passes a callback to fragment.showPermissionDialog. Kind 0 (net
 * check) skips the Wi-Fi test and passes a DelayedAction. Kinds 1, 2, 3 and any other value first
 * require WifiHelper.connected, otherwise showing a not-on-Wi-Fi toast, and pass an
 * ActivityLauncher of type 0, 1, 2 or 3.
 */
package app.ui.listeners

import android.util.Log
import android.view.View
import android.widget.Toast
import app.common.AdGate
import app.common.CommonUtils
import app.ui.callbacks.DelayedAction
import app.wifi.WifiHelper
import com.alledex.wifielf.R
import com.alledex.wifielf.ui.fragments.HomeFragment

class HomeClickListener(
    val fragment: HomeFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val context = fragment.context
                // A detached fragment has a null context, and the tap is then ignored entirely.
                if (context != null) {
                    // The gate is checked before logging, so a blocked tap records no event and
                    // opens no dialog.
                    if (AdGate.shouldBlock()) {
                        return
                    }
                    val message = "onEvent..>" + "click_net_check"
                    if (CommonUtils.debug) {
                        Log.d("AdAppLogUtil", message)
                    }
                    // adAppLog may be null; the event is then dropped but the dialog is still
                    // shown.
                    CommonUtils.adAppLog?.onEvent("click_net_check")
                    fragment.showPermissionDialog(DelayedAction(1, fragment, context))
                }
            }
            1 -> {
                val context = fragment.context
                if (context != null) {
                    // When not connected, the gate is never consulted and no event is logged; the
                    // toast is the only effect.
                    if (WifiHelper.connected) {
                        if (AdGate.shouldBlock()) {
                            return
                        }
                        val message = "onEvent..>" + "click_net_enhance"
                        if (CommonUtils.debug) {
                            Log.d("AdAppLogUtil", message)
                        }
                        CommonUtils.adAppLog?.onEvent("click_net_enhance")
                        // ActivityLauncher type 0 starts WifiEnhanceActivity when invoked; types
                        // 1, 2 and 3 below map to security, guard and net-rubbing.
                        fragment.showPermissionDialog(ActivityLauncher(fragment, 0))
                    } else {
                        Toast.makeText(context, R.string.tip_not_wifi, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            2 -> {
                val context = fragment.context
                if (context != null) {
                    if (WifiHelper.connected) {
                        if (AdGate.shouldBlock()) {
                            return
                        }
                        val message = "onEvent..>" + "click_security_check"
                        if (CommonUtils.debug) {
                            Log.d("AdAppLogUtil", message)
                        }
                        CommonUtils.adAppLog?.onEvent("click_security_check")
                        fragment.showPermissionDialog(ActivityLauncher(fragment, 1))
                    } else {
                        Toast.makeText(context, R.string.tip_not_wifi, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            3 -> {
                val context = fragment.context
                if (context != null) {
                    if (WifiHelper.connected) {
                        if (AdGate.shouldBlock()) {
                            return
                        }
                        val message = "onEvent..>" + "click_net_guard"
                        if (CommonUtils.debug) {
                            Log.d("AdAppLogUtil", message)
                        }
                        CommonUtils.adAppLog?.onEvent("click_net_guard")
                        fragment.showPermissionDialog(ActivityLauncher(fragment, 2))
                    } else {
                        Toast.makeText(context, R.string.tip_not_wifi, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                val context = fragment.context
                if (context != null) {
                    if (WifiHelper.connected) {
                        if (AdGate.shouldBlock()) {
                            return
                        }
                        val message = "onEvent..>" + "click_net_rubbing"
                        if (CommonUtils.debug) {
                            Log.d("AdAppLogUtil", message)
                        }
                        CommonUtils.adAppLog?.onEvent("click_net_rubbing")
                        fragment.showPermissionDialog(ActivityLauncher(fragment, 3))
                    } else {
                        Toast.makeText(context, R.string.tip_not_wifi, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
