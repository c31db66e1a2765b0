/*
 * Forwards the Kuaishou native ad's click and show to the bridge of the KsMediationNativeAd it was
 * built for; the download dialog events are not forwarded.
 */
package app.ads.feed;

import android.content.DialogInterface;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.kwad.sdk.api.KsNativeAd;

/**
 * Passes the shows and clicks of a KsMediationNativeAd on to its mediation bridge, like
 * NativeInteractionCallback does for NativeAdWrapper.
 */
public final class DismissListener implements KsNativeAd.AdInteractionListener {
    public final KsMediationNativeAd owner;

    public DismissListener(KsMediationNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ad) {
        // Until the owner has a bridge, clicks and shows are dropped; a click goes out under call
        // key 1009 and a show under 1008, with no values.
        Bridge bridge = owner.getGMBridge();
        if (bridge != null) {
            bridge.call(1009, null, Void.class);
        }
    }

    @Override
    public void onAdShow(KsNativeAd ad) {
        Bridge bridge = owner.getGMBridge();
        if (bridge != null) {
            bridge.call(1008, null, Void.class);
        }
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener listener) {
        return false;
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }
}
