/*
 * run() builds an InitTask from the application context and kind, and runs it on the calling
 * thread.
 */
package app.service

import app.ui.AppContext
import sdk.init.InitTask

/**
 * Umeng work run off the main thread after consent: kind 1 reads the OAID and caches it in the
 * "umeng_sp_oaid" preferences (InitTask kind 1).
 */
class UmengTask(val kind: Int) : Runnable {

    override fun run() {
        InitTask(AppContext.getContext().applicationContext, kind).run()
    }
}
