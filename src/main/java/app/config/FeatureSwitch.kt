/*
 * Reads the switch from AppAdManager on every call, so it follows the current config. It is true
 * whenever no ad provider exists.
 */
package app.config

import app.ads3.AppAdManager

/**
 * The switch is on when the cloud config has the splash show the privacy dialog; Main then leaves
 * the privacy dialog to its start-up chain.
 */
class FeatureSwitch {
    fun isEnabled(): Boolean {
        return AppAdManager.instance.isPrivacyShowInSplash()
    }

    companion object {
        private val instance = FeatureSwitch()

        @JvmStatic
        fun getInstance(): FeatureSwitch = instance
    }
}
