/*
 * A (Boolean) -> Unit function object, so it can be passed as a permission handler. target must be
 * the fragment that matches kind, or the cast throws ClassCastException.
 */
package app.permissionresult

import android.content.Intent
import com.alledex.wifielf.ui.activities.ScanActivity
import com.alledex.wifielf.ui.fragments.HomeFragment
import com.alledex.wifielf.ui.fragments.MineFragment

/**
 * Runs once a permission request has its answer. Kind 2: location on the home tab, which
 * re-reads the Wi-Fi state. Any other kind: the camera on the mine tab, which opens the scanner
 * with request code 8000. A refusal does nothing.
 */
class PermissionResultHandler(private val kind: Int, private val target: Any) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (!granted) {
            return
        }
        when (kind) {
            2 -> {
                val fragment = target as HomeFragment
                fragment.registerWifiReceiver()
            }
            else -> {
                val fragment = target as MineFragment
                // A fragment detached before the answer arrived has no activity, and
                // requireActivity would throw, so the scanner is not opened then.
                if (fragment.activity != null) {
                    fragment.startActivityForResult(
                        Intent(fragment.requireActivity(), ScanActivity::class.java),
                        8000
                    )
                }
            }
        }
    }
}
