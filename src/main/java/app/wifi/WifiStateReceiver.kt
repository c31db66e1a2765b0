/*
 * Keeps WifiHelper in step with network-state broadcasts and reports each change to the callback.
 * A connected Wi-Fi network refreshes the cached SSID, BSSID and connection info, then reports
 * true with the SSID. Any other outcome clears the cache and reports false with no name: Wi-Fi
 * disconnected, a non-Wi-Fi network, missing info or another action.
 */
package app.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.util.Log
import app.common.CommonUtils
import app.ui.listeners.WifiStateCallback

class WifiStateReceiver constructor(val callback: WifiStateCallback): BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION == intent.action) {
            val info = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
            if (info != null && info.type == ConnectivityManager.TYPE_WIFI) {
                // Clearing ssid and bssid on every non-connected path makes WifiHelper's getters
                // query the WifiManager again on their next call.
                if (info.isConnected) {
                    WifiHelper.wifiInfo = WifiHelper.wifiManager?.connectionInfo
                    // Android wraps readable SSIDs in double quotes; stripping them gives the same
                    // form that getSsid produces.
                    WifiHelper.ssid = WifiHelper.wifiInfo?.ssid?.replace("\"", "") ?: ""
                    WifiHelper.bssid = WifiHelper.wifiInfo?.bssid ?: ""
                    if (CommonUtils.debug) {
                        Log.d("WifiHelper","WiFi已连接")
                    }
                    WifiHelper.connected = true
                    callback?.invoke(true, WifiHelper.ssid)
                } else {
                    WifiHelper.ssid = ""
                    WifiHelper.bssid = ""
                    WifiHelper.wifiInfo = null
                    if (CommonUtils.debug) {
                        Log.d("WifiHelper","WiFi已断开")
                    }
                    WifiHelper.connected = false
                    callback?.invoke(false, null)
                }
            } else {
                WifiHelper.ssid = ""
                WifiHelper.bssid = ""
                WifiHelper.wifiInfo = null
                WifiHelper.connected = false
                callback?.invoke(false, null)
            }
        } else {
            WifiHelper.ssid = ""
            WifiHelper.bssid = ""
            WifiHelper.wifiInfo = null
            WifiHelper.connected = false
            callback?.invoke(false, null)
        }
    }
}
