package app.callback

import android.view.View

/**
 * What an ad caller hears back from the ad engine. The engine calls onFail/onError, onViewReady,
 * onAdShow, onAdClose and onAdUnavailable; the callers' listeners override the forms they use, so
 * every method has a default and the engine's forms pass on to the listeners' ones.
 */
interface AdCallback {
    /** The request could not be made (SDK not initialised, no config). */
    fun onFail(code: Int, msg: String) {
        onAdError(code, msg)
    }

    /** The SDK reported a load or render error. */
    fun onError(code: Int, msg: String) {
        onAdError(code, msg)
    }

    fun onAdError(code: Int, msg: String) {
        onLogEvent(code, msg)
    }

    fun onLogEvent(code: Int, msg: String) {}

    /** The ad is loaded; view is the ad's view for banner and feed ads, null for reward ads. */
    fun onViewReady(view: View?) {
        onAdLoaded()
        onAdLoaded(view)
        onAdViewReady(view)
    }

    fun onAdLoaded() {}

    fun onAdLoaded(view: View?) {}

    fun onAdViewReady(view: View?) {}

    /** The slot may not show an ad, so none was requested. */
    fun onAdUnavailable() {
        onAdIdle()
    }

    fun onAdIdle() {}

    fun onAdShow() {}

    fun onAdClick() {}

    fun onAdClick(view: View?) {
        onAdClick()
    }

    fun onAdSkip() {}

    fun onAdClose() {}
}
