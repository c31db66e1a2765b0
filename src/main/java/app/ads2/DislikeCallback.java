package app.ads2;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import app.callback.AdCallback;
import app.common.CommonUtils;
import app.text.Concat;

/**
 * Only a selection closes the banner. Cancel and show just log when debug logging is on.
 */
public final class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    public final BannerSlot bannerSlot;

    public DislikeCallback(BannerSlot s) {
        this.bannerSlot = s;
    }

    @Override
    public final void onCancel() {
        if (CommonUtils.debug) {
            Log.d("BannerAdManager", "banner onCancel");
        }
    }

    @Override
    public final void onSelected(int position, String value, boolean enforce) {
        String message = Concat.concatChecked("banner onSelected..>", value, "msg");
        if (CommonUtils.debug) {
            Log.d("BannerAdManager", message);
        }
        BannerSlot adSlot = this.bannerSlot;
        // The callback may be null. It fires before the eCPM read and the close report.
        AdCallback adcallback = adSlot.callback;
        if (adcallback != null) {
            adcallback.onAdClose();
        }
        TTNativeExpressAd tTNativeExpressAd = adSlot.expressAd;
        if (tTNativeExpressAd != null) {
            MediationBaseManager mediationManager = tTNativeExpressAd.getMediationManager();
            if (mediationManager != null) {
                mediationManager.getShowEcpm();
            }
        }
        // The close is reported on every selection, even when there is no listener and no loaded
        // ad.
        adSlot.reportAdClose();
    }

    @Override
    public final void onShow() {
        if (CommonUtils.debug) {
            Log.d("BannerAdManager", "banner onShow");
        }
    }
}
