/*
 * Relays native ad click and show events to the wrapper's Caller as codes 1009 and 1008, skipping
 * them while mGMAd is null. Download tip dialog events are ignored.
 */
package app.ads.feed;

import android.content.DialogInterface;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Caller;
import com.kwad.sdk.api.KsNativeAd;

/**
 * 快手广告交互回调.
 *
 */
public final class NativeInteractionCallback implements KsNativeAd.AdInteractionListener {

    public final NativeAdWrapper ad;

    public NativeInteractionCallback(NativeAdWrapper ad) {
        this.ad = ad;
    }

    @Override
    public final void onAdClicked(View view, KsNativeAd ad) {
        // this.ad is needed because the parameter named ad shadows the field.
        Caller mGMAd = this.ad.mGMAd;
        if (mGMAd != null) {
            mGMAd.call(1009, null, Void.class);
        }
    }

    @Override
    public final void onDownloadTipsDialogShow() {

    }

    @Override
    public final void onDownloadTipsDialogDismiss() {

    }

    @Override
    public final void onAdShow(KsNativeAd nativeAd) {
        Caller mGMAd = this.ad.mGMAd;
        if (mGMAd != null) {
            mGMAd.call(1008, null, Void.class);
        }
    }

    @Override
    public final boolean handleDownloadDialog(DialogInterface.OnClickListener callback){
        // Always returns false, and the given click listener is never invoked here.
        return false;
    }
}
