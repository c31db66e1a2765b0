/*
 * Holds process-wide Wi-Fi state, which WifiStateReceiver rewrites on each broadcast. The getters
 * query the WifiManager set by WifiInit.init only while their cached value is empty.
 */
package app.wifi

import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.util.Log
import app.common.CommonUtils
import app.ui.AppContext
import com.alledex.wifielf.R

object WifiHelper {
    @JvmField
    var ssid = ""
    @JvmField
    var bssid = ""
    var wifiInfo: WifiInfo? = null
    var connected = false
    var wifiManager: WifiManager? = null
    fun getSsid(): String {
        if (ssid.isEmpty()) {
            if (CommonUtils.debug) {
                Log.d("WifiHelper","loadCurWifiName")
            }
            ssid = wifiManager?.connectionInfo?.ssid?.replace("\"", "") ?: ""
        }
        // Android's placeholder for a withheld network name is shown as a localized string, while
        // the cache keeps the raw placeholder.
        if (ssid == "<unknown ssid>")
            return AppContext.getContext().getString(R.string.un_wifi_permission)
        return ssid
    }

    fun getBssid(): String {
        if (bssid.isEmpty()) {
            if (CommonUtils.debug) {
                Log.d("WifiHelper","loadCurWifiBssid")
            }
            bssid = wifiManager?.connectionInfo?.bssid ?: ""
        }
        return bssid
    }
}
