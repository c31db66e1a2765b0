/*
 * Handles the user dismissing a feed ad through its dislike dialog. When a reason is selected, the
 * callback is told of the close, the feed ad is destroyed and the FeedSlot's onClosed runs, in
 * that order. Cancel and show only log.
 */
package app.ads2

import android.util.Log
import app.common.CommonUtils
import com.bytedance.sdk.openadsdk.TTAdDislike

class FeedDislikeListener(
    private val manager: FeedSlot
) : TTAdDislike.DislikeInteractionCallback {

    override fun onCancel() {
        if (CommonUtils.debug) {
            Log.d("FeedAdManager", "feed onCancel")
        }
    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        if (CommonUtils.debug) {
            Log.d("FeedAdManager", "feed onSelected..>${position}...>${value}...>${enforce}")
        }
        
        manager.callback?.onAdClose()
        
        // The ad is destroyed after the callback's onAdClose and before the slot's onClosed runs.
        manager.feedAd?.destroy()
        
        manager.onClosed()
    }

    override fun onShow() {
        if (CommonUtils.debug) {
            Log.d("FeedAdManager", "feed onShow")
        }
    }
}
