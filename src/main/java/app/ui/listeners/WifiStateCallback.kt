/*
 * Refreshes the home fragment's Wi-Fi status views from a connection report, where p1 is the
 * connected flag and p2 the SSID. Every call re-checks fine-location permission and stores it in
 * fragment.locationGranted before any view changes. When connected with permission, it shows the
 * SSID and loads the recent list. When connected without permission, it shows an error icon and
 * the no-permission prompt. When disconnected, it branches on whether Wi-Fi is enabled.
 */
package app.ui.listeners

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import app.common.CommonUtils
import app.functions.PairArgAction
import app.wifi.WifiHelper
import com.alledex.wifielf.R
import com.alledex.wifielf.ui.fragments.HomeFragment

class WifiStateCallback(
    val fragment: HomeFragment,
    val context: Context
) : PairArgAction {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // The cast throws if p1 is not a Boolean. p2 is null when disconnected, as the receiver reports.
        val isConn = p1 as Boolean
        // A non-String p2 throws. A null p2 passes, and with permission granted it would set empty
        // SSID text.
        val ssid = p2 as String?
        val permissionGranted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        fragment.locationGranted = permissionGranted
        if (isConn) {
            fragment.binding?.wifiStatusText?.setText(R.string.connected)
            fragment.binding?.ssidText?.visibility = View.VISIBLE
            fragment.binding?.wifiStatusText?.setTextColor(context.getColor(R.color.selector_text_wifi_status))
            if (permissionGranted) {
                if (CommonUtils.debug) {
                    Log.d("HomeFragment", "cur ssid/...>" + ssid + "<....>")
                }
                // Android returns this placeholder SSID when location access is not effective, so
                // it is shown as a permission problem even though the permission check passed.
                if (ssid == "<unknown ssid>") {
                    fragment.binding?.ssidText?.setText(R.string.no_permission)
                } else {
                    fragment.binding?.ssidText?.text = ssid
                }
                fragment.binding?.wifiStatusIcon?.setImageResource(R.mipmap.ic_wifi_connected)
                fragment.binding?.noWifiOrPermissionLayout?.visibility = View.GONE
                // The recent list is loaded only when permission is granted, both here and in the
                // disconnected-but-enabled case.
                fragment.loadRecentWifiList()
            } else {
                fragment.binding?.ssidText?.setText(R.string.no_permission)
                fragment.binding?.wifiStatusIcon?.setImageResource(R.mipmap.ic_wifi_conn_error)
                // The flag is false here and when Wi-Fi is on without permission; it is true only
                // when Wi-Fi is off or no WifiManager exists.
                fragment.showNoWifiOrPermissionView(false)
            }
        } else {
            if (CommonUtils.debug) {
                Log.d("HomeFragment", "disconnect wifi")
            }
            fragment.binding?.wifiStatusText?.setText(R.string.disconnected)
            fragment.binding?.wifiStatusText?.setTextColor(context.getColor(R.color.color_999999))
            fragment.binding?.wifiStatusIcon?.setImageResource(R.mipmap.ic_wifi_disconnected)
            fragment.binding?.ssidText?.visibility = View.GONE
            // A null wifiManager counts as disabled, which leads to
            // showNoWifiOrPermissionView(true).
            val hasWifi = WifiHelper.wifiManager?.isWifiEnabled == true
            if (hasWifi) {
                if (CommonUtils.debug) {
                    Log.d("HomeFragment", "has  wifi..>" + permissionGranted)
                }
                // With Wi-Fi enabled but not connected, granted permission still hides the prompt
                // layout and loads the recent list.
                if (permissionGranted) {
                    fragment.binding?.noWifiOrPermissionLayout?.visibility = View.GONE
                    fragment.loadRecentWifiList()
                } else {
                    fragment.showNoWifiOrPermissionView(false)
                }
            } else {
                if (CommonUtils.debug) {
                    Log.d("HomeFragment", "no  wifi")
                }
                fragment.showNoWifiOrPermissionView(true)
            }
        }
        return Unit
    }
}
