/*
 * Passes TTAdSdk startup results to the given AdManager: success marks it started, and both
 * outcomes reach its optional startCallback.
 */
package app.ads.callback

import android.util.Log
import app.common.CommonUtils
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.alledex.ad.AdManager

/**
 * 穿山甲启动回调
 */
class CsjSdkStartCallback(val adManager: AdManager) : TTAdSdk.Callback {
    override fun fail(code: Int, msg: String?) {
        if (CommonUtils.debug) Log.e("BaseAdManager", "csj sdk start fail..code>$code...msg>$msg")
        // A failure leaves sdkStarted unchanged.
        adManager.startCallback?.onResult(false)
    }

    override fun success() {
        if (CommonUtils.debug) Log.d("BaseAdManager", "csj sdk start success")
        // Set before notifying, so a listener already sees sdkStarted as true.
        adManager.sdkStarted = true
        adManager.startCallback?.onResult(true)
    }

}
