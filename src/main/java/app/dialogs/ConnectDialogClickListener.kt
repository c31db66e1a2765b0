/*
 * Handles the three buttons of the connect dialog, chosen by target: 0 closes it, 1 shows or hides
 * the password, and any other value tries to join the dialog's network with the typed password.
 * Joining needs a non-empty password. On Android 10 and later it registers a WPA2 network
 * suggestion, and on older versions it adds a WifiConfiguration and enables it. It casts the
 * dialog's binding to DialogConnectBinding and its data to WifiBean, so it only works with a
 * WifiDialog built in connect mode.
 */
package app.dialogs

import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import app.common.CommonUtils
import app.model.WifiBean
import app.wifi.WifiHelper
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.DialogConnectBinding

class ConnectDialogClickListener(private val dialog: WifiDialog, private val target: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (target) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                // The current transformation decides the flip. Visible text becomes masked and
                // gets the hide icon, and anything else becomes visible and gets the show icon.
                // The cursor then moves to the end of the text.
                if ((dialog.binding as DialogConnectBinding).password.transformationMethod is HideReturnsTransformationMethod) {
                    (dialog.binding as DialogConnectBinding).password.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    (dialog.binding as DialogConnectBinding).passwordToggle.setImageResource(R.mipmap.ic_password_hide)
                } else {
                    (dialog.binding as DialogConnectBinding).password.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    (dialog.binding as DialogConnectBinding).passwordToggle.setImageResource(R.mipmap.ic_password_show)
                }
                (dialog.binding as DialogConnectBinding).password.setSelection((dialog.binding as DialogConnectBinding).password.text.length)
            }

            else -> {
                val pwd = (dialog.binding as DialogConnectBinding).password.text.toString()
                if (CommonUtils.debug)
                    // Only a placeholder is logged, never the typed password.
                    Log.d("BaseLog", "password:..>" + "***")
                // With an empty password the click does nothing, and the dialog stays as it is.
                if (pwd.isNotEmpty()) {
                    val data = dialog.data as WifiBean
                    // A missing ssid or bssid becomes an empty string.
                    val ssid = data.ssid ?: ""
                    val bssid = data.bssid ?: ""
                    val msg = "connect wifi...>" + ssid + "<...>" + "***" + "..>" + bssid
                    if (CommonUtils.debug)
                        Log.d("WifiHelper", msg)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        //Android 10及以上
                        val suggestion =
                            WifiNetworkSuggestion.Builder()
                                .setSsid(ssid)
                                .setWpa2Passphrase(pwd)
                                .build()
                        val suggestionList = listOf(suggestion)

                        // A null wifiManager leaves status null, which takes the failed branch,
                        // and the outcome is only logged, never shown to the user.
                        val status = WifiHelper.wifiManager?.addNetworkSuggestions(suggestionList)
                        if (status == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
                            if (CommonUtils.debug)
                                Log.d("WifiHelper", "connectCurNet wifi....success ")
                        } else {
                            if (CommonUtils.debug)
                                Log.d("WifiHelper", "connectCurNet wifi....failed ")
                        }
                    } else {
                        //Android 10以下
                        //创建wifi配置信息
                        val wifiConfiguration = WifiConfiguration()
                        // Every allowed-set bitset starts empty, so only the fields assigned below
                        // describe the network.
                        wifiConfiguration.allowedAuthAlgorithms.clear()
                        wifiConfiguration.allowedGroupCiphers.clear()
                        wifiConfiguration.allowedKeyManagement.clear()
                        wifiConfiguration.allowedPairwiseCiphers.clear()
                        wifiConfiguration.allowedProtocols.clear()

                        // The legacy API expects the SSID and passphrase inside double quotes, so
                        // a network named Home is stored as "Home".
                        wifiConfiguration.SSID = "\"${ssid}\""
                        wifiConfiguration.BSSID = bssid
                        wifiConfiguration.preSharedKey = "\"${pwd}\""
                        wifiConfiguration.hiddenSSID = false
                        wifiConfiguration.status = WifiConfiguration.Status.ENABLED

                        //添加网络后连接
                        val netWorkID = WifiHelper.wifiManager?.addNetwork(wifiConfiguration) ?: 0

                        // With a null wifiManager the id falls back to 0, and the same null check
                        // skips this enable call.
                        WifiHelper.wifiManager?.enableNetwork(netWorkID, true)
                    }
                }
            }
        }
    }
}
