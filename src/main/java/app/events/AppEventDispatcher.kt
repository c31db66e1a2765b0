/*
 * Collects AppEvents in a locked list until flush copies them out as one batch for
 * viewModel.uploadEvents. The companion's createEvent fills a new event with package, version,
 * channel, device, screen, network, locale, installer and stored install ids. postEvent,
 * pendingCount and flush all lock the same list, so an event posted during an upload goes into the
 * next batch.
 */
package app.events

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.common.CommonUtils
import app.ui.AppContext
import com.alledex.base.beans.AppEvent
import com.alledex.base.viewmodel.AppEventViewModel
import com.tencent.mmkv.MMKV
import java.util.Locale

/**
 * Queues AppEvents and hands each batch to [viewModel], which uploads it to the server.
 */
class AppEventDispatcher {

    /**
     * Null until assigned. While it is null, events pile up in the queue and flush returns before
     * touching it.
     */
    var viewModel: AppEventViewModel? = null

    private val pendingEvents = ArrayList<AppEvent>()

    fun postEvent(event: AppEvent) {
        synchronized(pendingEvents) {
            pendingEvents.add(event)
        }
    }

    fun pendingCount(): Int = synchronized(pendingEvents) { pendingEvents.size }

    /**
     * Sends every queued event in one upload. Nothing happens while the queue is empty or no view
     * model is set.
     */
    fun flush() {
        val model = viewModel ?: return
        val batch: ArrayList<AppEvent>
        synchronized(pendingEvents) {
            if (pendingEvents.isEmpty()) return
            // The batch is copied and the queue cleared inside the lock. uploadEvents runs outside
            // the lock, so posting threads are not held up by it.
            batch = ArrayList(pendingEvents)
            pendingEvents.clear()
        }
        model.uploadEvents(batch)
    }

    companion object {

        /**
         * An event named [name] of type [type] ("app", "ad"), stamped now and filled with the app
         * and device fields.
         */
        @JvmStatic
        fun createEvent(name: String, type: String): AppEvent {
            val context = AppContext.getContext()
            val event = AppEvent()
            event.pkg = context.packageName
            val appInfo = CommonUtils.getAppInfo()
            event.vn = appInfo.versionName
            event.vc = appInfo.versionCode.toInt()
            event.channel = CommonUtils.getChannelId().toString()
            event.osName = "android"
            event.osVersion = Build.VERSION.RELEASE ?: ""
            event.brand = Build.BRAND ?: ""
            val metrics = context.resources.displayMetrics
            // Example: a display of 1080 by 2400 pixels gives 1080x2400. The current display
            // metrics are used, so the order follows the orientation.
            event.screen = "${metrics.widthPixels}x${metrics.heightPixels}"
            event.model = Build.MODEL ?: ""
            event.networkType = networkType(context)
            event.deviceType = "phone"
            event.language = Locale.getDefault().language
            event.installSource = try {
                // No recorded installer (null) and any exception both give an empty string.
                context.packageManager.getInstallerPackageName(context.packageName) ?: ""
            } catch (e: Exception) {
                ""
            }
            event.sdkVersion = Build.VERSION.SDK_INT
            // Missing stored values give empty strings and 0, so an event can be built before
            // these ids are saved.
            event.oaid = MMKV.defaultMMKV().decodeString("sp_user_oaid", "") ?: ""
            event.uuid = MMKV.defaultMMKV().decodeString("sp_first_install_uuid", "") ?: ""
            event.registerTime = MMKV.defaultMMKV().decodeLong("sp_first_install_time", 0L)
            event.eventTime = System.currentTimeMillis()
            event.eventName = name
            event.eventType = type
            return event
        }

        // 0 none, 1 Wi-Fi, 2 mobile, 3 any other network
        private fun networkType(context: Context): Int {
            try {
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // No active network, or no capabilities for it, gives 0.
                val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return 0
                return when {
                    // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports
                    // counts as 1.
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 2
                    else -> 3
                }
            } catch (e: Exception) {
                // Any failure, such as a SecurityException when the network-state permission is
                // missing, also gives 0.
                return 0
            }
        }
    }
}
