/*
 * Handles dislike-dialog events for one BannerSlot. Cancel and show only log, and only while
 * CommonUtils.debug is set. A selection closes the banner: it notifies the slot's callback, reads
 * the shown eCPM from the ad's mediation manager, and then sends the close report.
 */
package app.ads2;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import app.common.CommonUtils;

public final class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    public final BannerSlot bannerSlot;

    public DislikeCallback(BannerSlot slot) {
        this.bannerSlot = slot;
    }

    @Override
    public final void onCancel() {
        if (CommonUtils.debug) {
            Log.d("BannerAdManager", "banner onCancel");
        }
    }

    @Override
    public final void onSelected(int position, String value, boolean enforce) {
        String message = "banner onSelected..>" + value;
        if (CommonUtils.debug) {
            Log.d("BannerAdManager", message);
        }
        // The callback may be null. It fires before the eCPM read and the close report.
        if (bannerSlot.callback != null) {
            bannerSlot.callback.onAdClose();
        }
        // Each step is guarded against null, so a slot with no loaded ad still goes on to the
        // close report.
        if (bannerSlot.expressAd != null) {
            MediationBaseManager mediationManager = bannerSlot.expressAd.getMediationManager();
            if (mediationManager != null) {
                mediationManager.getShowEcpm();
            }
        }
        // reportAdClose is inherited from AdEventReporter, and this slot reports under the type
        // "banner".
        bannerSlot.reportAdClose();
    }

    @Override
    public final void onShow() {
        if (CommonUtils.debug) {
            Log.d("BannerAdManager", "banner onShow");
        }
    }
}
