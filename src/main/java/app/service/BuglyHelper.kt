package app.service


/**
 * Holds whether Bugly's crash reporting has been set up in this process.
 */
class BuglyHelper {
    companion object {
        private val instanceHolder = lazy { BuglyHelper() }

        val instance: BuglyHelper
            get() = instanceHolder.value
    }

    var initialized = false
}
