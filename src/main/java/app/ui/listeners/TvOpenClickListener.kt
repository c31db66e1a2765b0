/*
 * Click handler for the home screen's open prompt, whose behaviour is fixed at construction by
 * wifiOff. When wifiOff is true it tries to turn Wi-Fi on. Otherwise it shows a PermissionDialog
 * with code 1002, whose listener is a BannerAdListener of type 3; a true result then leads to a
 * fine-location request.
 */
package app.ui.listeners

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import app.common.CommonUtils
import app.dialogs.PermissionDialog
import app.wifi.WifiHelper
import com.alledex.wifielf.ui.fragments.HomeFragment

class TvOpenClickListener(
    val wifiOff: Boolean,
    val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (CommonUtils.debug) {
            Log.d("HomeFragment", "open tv click")
        }
        if (wifiOff) {
            val context = fragment.context
            if (context != null) {
                // From Android 10 (API 29), apps can no longer toggle Wi-Fi directly, so the Wi-Fi
                // settings screen is opened instead. This happens only if some activity resolves
                // the intent, which avoids an ActivityNotFoundException.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                    if (CommonUtils.debug) {
                        Log.d("WifiHelper", "open  wifi...")
                    }
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                } else {
                    val wifiManager = WifiHelper.wifiManager
                    // result is Unit when a WifiManager exists and null otherwise. The boolean
                    // from setWifiEnabled is not kept, so the log shows whether the call was made,
                    // not whether it succeeded.
                    val result = if (wifiManager != null) {
                        @Suppress("DEPRECATION")
                        wifiManager.setWifiEnabled(true)
                        Unit
                    } else {
                        null
                    }
                    if (CommonUtils.debug) {
                        Log.d("WifiHelper", "open  wifi...>" + result)
                    }
                }
            }
        } else {
            val listener = BannerAdListener(
                fragment,
                3
            )
            if (CommonUtils.debug) {
                Log.d("HomeFragment", "add by hand showPermission dlg")
            }
            val context = fragment.context
            // With a detached fragment the listener is built but no dialog appears.
            if (context != null) {
                PermissionDialog(
                    context,
                    1002,
                    listener
                ).show()
            }
        }
    }
}
