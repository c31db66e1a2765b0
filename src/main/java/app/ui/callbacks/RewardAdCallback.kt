/*
 * Turns ad lifecycle events into two effects: hiding the shared AdLoadingDialog and running the
 * caller's callback. Every handler branches on variant, but the variant only changes anything on
 * skip and on error, where it sets the order of those two steps. Show is a no-op, and click, close
 * and unavailable behave the same for every variant. Each ending event runs the callback
 * independently, and no state is kept between events, so a close followed by an error runs it
 * twice.
 */
package app.ui.callbacks

import android.view.View
import app.service.AdLoadingDialog

/**
 * All variants behave alike except for when callback runs. Show does nothing and a click never
 * runs callback. Close, skip and error each run callback once, plus AdLoadingDialog.instance.hide(),
 * which closes the loading dialog; an unavailable ad counts as skipped.
 */
class RewardAdCallback(private val callback: () -> Any?, private val variant: Int) : app.callback.AdCallback {
    /**
     * Every branch is empty, so showing an ad changes nothing. The loading dialog stays up until a
     * click or an ending event.
     */
    override fun onAdShow() {
        when (variant) {
            0 -> {
            }
            1 -> {
            }
            2 -> {
            }
            3 -> {
            }
            else -> {
            }
        }
    }

    /**
     * A click only hides the loading dialog, and the view argument is not read. The callback still
     * waits for close, skip or error.
     */
    override fun onAdClick(view: View?) {
        when (variant) {
            0 -> {
                // The AdLoadingDialog.instance value is discarded.
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
            }
            1 -> {
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
            }
            2 -> {
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
            }
            3 -> {
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
            }
            else -> {
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
            }
        }
    }

    /**
     * For every variant, close hides the dialog first, so the callback already sees it gone.
     * Whatever the callback returns is discarded.
     */
    override fun onAdClose() {
        when (variant) {
            0 -> {
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
                callback()
            }
            1 -> {
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
                callback()
            }
            2 -> {
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
                callback()
            }
            3 -> {
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
                callback()
            }
            else -> {
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
                callback()
            }
        }
    }

    /**
     * Variants 0 to 3 hide the dialog before running the callback, so a callback that throws still
     * leaves the dialog closed.
     */
    override fun onAdSkip() {
        when (variant) {
            0 -> {
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
                callback()
            }
            1 -> {
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
                callback()
            }
            2 -> {
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
                callback()
            }
            3 -> {
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
                callback()
            }
            else -> {
                // Here callback runs before the hide, so an exception from callback stops that
                // call. The other skip variants run it after.
                callback()
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
            }
        }
    }

    override fun onAdError(code: Int, msg: String) {
        when (variant) {
            // Variants 0 and 1 hide first, as close does. Any variant other than 0 to 3, for
            // example 4, falls to the default branch and runs the callback before hiding.
            0 -> {
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
                callback()
            }
            1 -> {
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
                callback()
            }
            2 -> {
                // Variants 2, 3 and the default run callback first on error. Variants 0 and 1 run
                // it last.
                callback()
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
            }
            3 -> {
                callback()
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
            }
            else -> {
                callback()
                AdLoadingDialog.instance
                AdLoadingDialog.instance.hide()
            }
        }
    }

    /**
     * Delegating gives the unavailable case exactly the skip behaviour for each variant, including
     * the callback-first order of the default branch.
     */
    override fun onAdUnavailable() {
        onAdSkip()
    }

    private fun onPreload() {}
    private fun onRequest() {}
    private fun onExpire() {}
    private fun onRetry() {}
    private fun onRelease() {}
}
