/*
 * Finishes a guard toggle. Type 0 saves to MMKV that the guard is on, the time it was opened and
 * the current BSSID, reading the BSSID from the Wi-Fi manager when none is cached, then shows the
 * enabled state. Any other type shows the disabled state.
 */
package app.ui.callbacks

import android.util.Log
import app.common.CommonUtils
import app.wifi.WifiHelper
import com.alledex.wifielf.ui.activities.WifiGuardActivity
import com.tencent.mmkv.MMKV

class WifiGuardAction(private val activity: WifiGuardActivity, private val callbackType: Int) : () -> Unit {
    override fun invoke() {
        when (callbackType) {
            0 -> {
                MMKV.defaultMMKV().putBoolean("sp_have_open_guard", true)
                val currentTime = System.currentTimeMillis()
                MMKV.defaultMMKV().putLong("sp_guard_open_time", currentTime)
                if (WifiHelper.bssid.isEmpty()) {
                    if (CommonUtils.debug) {
                        Log.d("WifiHelper", "loadCurWifiBssid")
                    }
                    // Yields an empty string when the manager, the connection info or the BSSID is
                    // null.
                    WifiHelper.bssid = WifiHelper.wifiManager?.getConnectionInfo()?.getBSSID() ?: ""
                }
                MMKV.defaultMMKV().putString("sp_guard_bssid", WifiHelper.bssid)
                activity.showEnabledState()
            }

            else -> {
                activity.showDisabledState()
            }
        }
    }
}
