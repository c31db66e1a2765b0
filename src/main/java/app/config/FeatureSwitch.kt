package app.config

import app.ads3.AdManager2

/**
 * The switch is on when the cloud config has the splash show the privacy dialog; Main then leaves
 * the privacy dialog to its start-up chain.
 */
class FeatureSwitch {
    fun isEnabled(): Boolean {
        return AdManager2.instance.isPrivacyShowInSplash()
    }

    companion object {
        private val instance = FeatureSwitch()

        @JvmStatic
        fun getInstance(): FeatureSwitch = instance
    }
}
