/*
 * Holds a lazily created shared helper and fetches an OAID for a callback. fetchOaid answers at
 * once with a value already stored under sp_user_oaid. Otherwise it answers an empty string unless
 * privacy consent was given or isYYB holds. Failing that, it puts a wrapped callback into
 * UmengConfig and starts an InitTask on a new thread, so the answer can arrive later on another
 * thread.
 */
package app.service

import android.content.Context
import android.util.Log
import app.ads2.SlotFactory
import app.common.CommonUtils
import app.device.AppPrefs
import sdk.init.InitTask
import sdk.init.UmengConfig
import support.CallbackWrapper
import app.ui.AppContext

class UmengHelper {

    companion object {
        /**
         * Runs on the first read of instance, and the result is cast to UmengHelper.
         */
        val instanceHolder = lazy(SlotFactory(13))

        val instance: UmengHelper
            get() = instanceHolder.value as UmengHelper

        /**
         * Runs Umeng work on a new background thread.
         */
        fun runOnWorker(task: Runnable) {
            Thread(task).start()
        }
    }

    var initialized = false

    fun fetchOaid(callback: (oaid: String) -> Unit) {
        val storedOaid = CommonUtils.prefs.get("sp_user_oaid", "")
        if (storedOaid.isNotEmpty()) {
            val localMsg = "have local oaid....>$storedOaid"
            if (CommonUtils.debug) {
                Log.d("UmengHelper", localMsg)
            }
            callback.invoke(storedOaid)
            return
        }
        // getChannelId throws NumberFormatException if channel_id is not numeric.
        val isYYB = CommonUtils.getChannelId() == 2
        val channelMsg = "get channel....>${CommonUtils.getChannelId()}"
        if (CommonUtils.debug) {
            Log.d("UmengHelper", channelMsg)
        }
        if (!AppPrefs.getBoolean(CommonUtils.prefs, "sp_agree_privacy") && !isYYB) {
            if (CommonUtils.debug) {
                Log.d("UmengHelper", "not permit get oaid....>")
            }
            callback.invoke("")
            return
        }
        // With no context, nothing is started and the callback is never invoked.
        val context: Context? = AppContext.getContext()
        val wrapper = CallbackWrapper(1, callback)
        if (context != null) {
            val applicationContext = context.applicationContext
            UmengConfig.callback = wrapper
            Thread(InitTask(applicationContext, 0)).start()
        }
    }

}
