package app.viewmodel

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import app.ads3.AppAdManager
import app.common.CommonUtils
import app.common.JsonHelper
import app.wifi.WifiInit
import com.alledex.base.beans.AppEvent
import com.alledex.wifielf.R
import com.alledex.wifielf.ui.activities.NetRubbingActivity
import com.alledex.wifielf.ui.activities.SplashActivity
import com.alledex.wifielf.ui.activities.WifiDetailActivity
import kotlin.jvm.internal.Ref

// Shared callback body; caseId selects which callback runs and payload is its captured value.
class DispatchLambda(private val caseId: Int, private val payload: Any?) : Function0<Unit> {
    /**
     * Each branch casts payload to the type its caseId expects; a mismatched pair throws
     * ClassCastException.
     */
    override fun invoke() {
        when (caseId) {
            0 -> {
                val events = payload as ArrayList<AppEvent>
                // The debug check sits outside the loop, so release builds skip serializing every
                // event to JSON.
                if (CommonUtils.debug) {
                    events.forEach { event ->
                        val msg = "startUpload:" + JsonHelper.instance.value.toJson(event)
                        if (CommonUtils.debug) android.util.Log.d("AppEventViewModel", msg)
                    }
                }
            }

            1 -> {
                // Writes into the shared LongRef, so whoever holds the ref reads this as the new
                // start time.
                val time = payload as Ref.LongRef
                time.element = System.currentTimeMillis()
            }

            2 -> {
                val activity = payload as NetRubbingActivity
                activity.viewBinding.loadingView.setVisibility(View.GONE)
                activity.viewBinding.searchTextView.setText(activity.searchText)
            }

            3 -> {
                val activity = payload as SplashActivity
                // WifiInit runs before the config check, so both paths start with it done.
                WifiInit.instance.init(activity)
                // A null ad config selects the path without config.
                if (AppAdManager.instance.adConfig != null) {
                    activity.loadSplashAd()
                } else {
                    activity.hideContent()
                }
            }

            4 -> {
                val activity = payload as WifiDetailActivity
                activity.finish()
                Toast.makeText(activity, R.string.uninstall_success, Toast.LENGTH_SHORT).show()
            }

            else -> {
                val context = payload as Context
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                if (CommonUtils.debug) Log.d("WifiHelper", "open  wifi...")
                // Without an activity for the Wi-Fi settings action, startActivity would throw, so
                // in that case nothing is opened.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent)
                }
            }
        }
        return Unit
    }
}
