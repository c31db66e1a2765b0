/*
 * Runs a main-screen step chosen by mode. Mode 0 either shows a dialog first or goes straight to
 * the privacy dialog, mode 1 sets up Wi-Fi and registers the home fragment's receiver, and any
 * other mode opens the privacy dialog.
 */
package app.ui.callbacks

import app.ads3.AppAdManager
import app.ads.MultiAdListener
import app.dialogs.WifiDialog
import app.common.CommonUtils
import app.device.AppPrefs
import app.wifi.WifiInit
import com.alledex.wifielf.ui.activities.MainActivity

class MainActivityAction(
    private val activity: MainActivity,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                // 未展示过 VIP 弹窗且开关开启时先展示弹窗，否则直接进入下一步
                if (!AppPrefs.getBoolean(CommonUtils.prefs, "sp_have_show_vip_dlg") &&
                    AppAdManager.instance.isAdEnabled("40101")
                ) {
                    activity.helper = WifiDialog(activity, MultiAdListener(18, activity))
                    // Dismissing the dialog hands control to MainDismissListener with mode 1.
                    activity.helper?.setOnDismissListener(MainDismissListener(activity, 1))
                    activity.helper?.show()
                } else {
                    activity.showPrivacyDialog()
                }
            }

            1 -> {
                WifiInit.instance.init(activity)
                // Skipped when homeFragment is null.
                activity.homeFragment?.registerWifiReceiver()
            }

            else -> activity.showPrivacyDialog()
        }
    }
}
