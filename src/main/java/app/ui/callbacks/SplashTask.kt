/*
 * Runnable for the splash screen: variant 0 moves on through goToNext, and any other variant loads
 * the splash ad.
 */
package app.ui.callbacks

import com.alledex.wifielf.ui.activities.SplashActivity

class SplashTask(private val activity: SplashActivity, private val variant: Int) : Runnable {
    override fun run() {
        when (variant) {
            0 -> {
                activity.goToNext()
            }
            else -> {
                activity.loadSplashAd()
            }
        }
    }
}
