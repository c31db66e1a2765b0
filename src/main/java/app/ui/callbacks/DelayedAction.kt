/*
 * Deferred action whose two untyped arguments are cast according to variant, so callers must pass
 * the matching types or a ClassCastException follows. Variant 0 logs in debug builds and completes
 * the splash screen's deferred with 0; any other variant opens NetCheckActivity from the home
 * fragment.
 */
package app.ui.callbacks

import android.content.Context
import android.content.Intent
import android.util.Log
import app.common.CommonUtils
import com.alledex.wifielf.ui.activities.NetCheckActivity
import com.alledex.wifielf.ui.activities.SplashActivity
import com.alledex.wifielf.ui.fragments.HomeFragment
import kotlinx.coroutines.CompletableDeferred

class DelayedAction(private val variant: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    override operator fun invoke() {
        when (variant) {
            0 -> {
                val activity = first as SplashActivity
                val configReady = second as CompletableDeferred<Int>
                if (CommonUtils.debug) {
                    Log.d(activity.tag, "getCloudConfig finish")
                }
                // Completing the deferred resumes any awaiter, such as a CloudConfigCoroutine
                // wrapping it.
                configReady.complete(0)
            }
            else -> {
                val fragment = first as HomeFragment
                val context  = second as Context
                fragment.startActivity(Intent(context, NetCheckActivity::class.java))
            }
        }
    }
}
