/*
 * Provides a lazily created shared instance. Its init call hands the system WifiManager to
 * WifiHelper, then tells the privacy-agreement service, if registered, that the agreement was
 * accepted for the activity.
 */
package app.wifi

import android.content.Context
import android.net.wifi.WifiManager
import androidx.appcompat.app.AppCompatActivity
import app.ads2.SlotFactory
import app.ads4.AppUtils
import app.misc.SdkHelper
import app.ui.AppContext
import com.alledex.base.inf.IPrivacyAgreement

class WifiInit {
    companion object {
        @Suppress("UNCHECKED_CAST")
        private val instanceHolder = AppUtils.createLazy(SlotFactory(18)) as Lazy<WifiInit>

        val instance: WifiInit
            get() = instanceHolder.value
    }

    /**
     * This lazy property is separate from the manager that init stores in WifiHelper.
     */
    val wifiManager = lazy { AppContext.getContext().getSystemService(Context.WIFI_SERVICE) as WifiManager }
    fun init(act: AppCompatActivity) {
        WifiHelper.wifiManager = AppContext.getContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
        SdkHelper.getInstance().getService(IPrivacyAgreement::class.java)?.onAgreementAccepted(act)
    }
}
