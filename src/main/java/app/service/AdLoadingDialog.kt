/*
 * The shared holder is built lazily on first use of instance and keeps at most one dialog. show()
 * first dismisses any dialog it still holds, then adds a new one tagged "ad_loading". A hide()
 * with nothing shown does nothing.
 */
package app.service

import androidx.fragment.app.FragmentManager
import app.ads2.SlotFactory
import app.ads4.AppUtils
import com.alledex.base.dialog.AndroidLoadingDialog

/**
 * Holds the loading dialog that covers a reward ad while it loads: the reward entries show it
 * before the request and the reward callbacks hide it once the ad closes, fails or is unavailable.
 */
class AdLoadingDialog {
    private var loadingDialog: AndroidLoadingDialog? = null

    /**
     * Shows the loading dialog on the given fragment manager; a null manager (detached fragment)
     * shows nothing.
     */
    fun show(fragmentManager: FragmentManager?) {
        hide()
        if (fragmentManager == null) return
        val dialog = AndroidLoadingDialog()
        dialog.show(fragmentManager, "ad_loading")
        loadingDialog = dialog
    }

    fun hide() {
        // Unlike plain dismiss(), this also works after the host has saved its state.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        private val instanceHolder = AppUtils.createLazy(SlotFactory(12)) as Lazy<AdLoadingDialog>

        @JvmStatic
        val instance: AdLoadingDialog
            get() = instanceHolder.value
    }
}
