/*
 * Throttles repeat taps with one shared timestamp from elapsedRealtime, which keeps counting
 * through deep sleep and ignores wall-clock changes.
 */
package app.common

import android.os.SystemClock

/**
 * Guards the entries that open a screen or an ad against a quick second tap.
 */
object AdGate {
    private const val MIN_INTERVAL = 500L

    /**
     * 0 means no click has passed yet, so the first click is never blocked.
     */
    private var lastClickTime = 0L

    /**
     * True when the previous accepted click was less than 500 ms ago; the caller then does
     * nothing. A click that passes becomes the new reference time.
     */
    @JvmStatic
    fun shouldBlock(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Example: clicks at 1000, 1300 and 1600 ms. The click at 1000 passes, 1300 is blocked
        // (300 < 500), and 1600 passes (600 after 1000), because a blocked click does not move the
        // reference.
        if (lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL) {
            return true
        }
        lastClickTime = now
        return false
    }
}
