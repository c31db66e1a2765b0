package app.service

/**
 * Holds whether Bugly's crash reporting has been set up in this process.
 */
class BuglyHelper {
    companion object {
        val instance by lazy { BuglyHelper() }
    }

    var initialized = false
}
