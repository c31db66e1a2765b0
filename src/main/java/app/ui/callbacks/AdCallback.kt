package app.ui.callbacks

import android.view.View
import app.ad.AdListener
import app.service.AdConfig
import g2.A_2

/**
 * All variants behave alike except for when callback runs. Show does nothing and a click never
 * runs callback. Close, skip and error each run callback once, plus A_2.e().a().
 */
class AdCallback(private val callback: () -> Unit, private val variant: Int) : AdListener {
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

    override fun onAdClick(view: View?) {
        when (variant) {
            0 -> {
                // The AdConfig.instance value is discarded.
                AdConfig.instance
                A_2.e().a()
            }
            1 -> {
                AdConfig.instance
                A_2.e().a()
            }
            2 -> {
                AdConfig.instance
                A_2.e().a()
            }
            3 -> {
                AdConfig.instance
                A_2.e().a()
            }
            else -> {
                AdConfig.instance
                A_2.e().a()
            }
        }
    }

    override fun onAdClose() {
        when (variant) {
            0 -> {
                AdConfig.instance
                A_2.e().a()
                callback()
            }
            1 -> {
                AdConfig.instance
                A_2.e().a()
                callback()
            }
            2 -> {
                AdConfig.instance
                A_2.e().a()
                callback()
            }
            3 -> {
                AdConfig.instance
                A_2.e().a()
                callback()
            }
            else -> {
                AdConfig.instance
                A_2.e().a()
                callback()
            }
        }
    }

    override fun onAdSkip() {
        when (variant) {
            0 -> {
                AdConfig.instance
                A_2.e().a()
                callback()
            }
            1 -> {
                AdConfig.instance
                A_2.e().a()
                callback()
            }
            2 -> {
                AdConfig.instance
                A_2.e().a()
                callback()
            }
            3 -> {
                AdConfig.instance
                A_2.e().a()
                callback()
            }
            else -> {
                // Here callback runs before A_2.e().a(), so an exception from callback stops that
                // call. The other skip variants run it after.
                callback()
                AdConfig.instance
                A_2.e().a()
            }
        }
    }

    override fun onAdError(code: Int, msg: String) {
        when (variant) {
            0 -> {
                AdConfig.instance
                A_2.e().a()
                callback()
            }
            1 -> {
                AdConfig.instance
                A_2.e().a()
                callback()
            }
            2 -> {
                // Variants 2, 3 and the default run callback first on error. Variants 0 and 1 run
                // it last.
                callback()
                AdConfig.instance
                A_2.e().a()
            }
            3 -> {
                callback()
                AdConfig.instance
                A_2.e().a()
            }
            else -> {
                callback()
                AdConfig.instance
                A_2.e().a()
            }
        }
    }

    private fun onPreload() {}
    private fun onRequest() {}
    private fun onExpire() {}
    private fun onRetry() {}
    private fun onRelease() {}
}
