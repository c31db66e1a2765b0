/*
 * A lazily built shared instance whose only state is the initialized flag, which stays false until
 * a caller sets it.
 */
package app.service

import app.ads2.SlotFactory
import app.ads4.AppUtils

/**
 * Holds whether Bugly's crash reporting has been set up in this process.
 */
class BuglyHelper {
    companion object {
        @Suppress("UNCHECKED_CAST")
        private val instanceHolder = AppUtils.createLazy(SlotFactory(11)) as Lazy<BuglyHelper>

        val instance: BuglyHelper
            get() = instanceHolder.value
    }

    var initialized = false
}
