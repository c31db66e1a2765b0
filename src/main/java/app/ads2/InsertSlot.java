package app.ads2;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.lang.ref.WeakReference;

import ad.tracking.AdEventReporter;
import app.ads.ResultCallback;
import app.ads4.AppUtils;

/**
 * State for one full-screen video ad, reported as type "insert".
 */
public final class InsertSlot extends AdEventReporter {

    /**
     * Built by SlotFactory kind 2. The factory leaves adLoader unset.
     */
    public static final Object lazyInstance = AppUtils.lazyValue(new SlotFactory(2));
    public TTFullScreenVideoAd adsHost;
    public AdSlot adHolder;
    public FullScreenLoadListener videoListener;
    public ResultCallback closeListener;
    public FullScreenInteractionListener listenerHolder;
    public TTAdNative adLoader;
    public WeakReference uiHost;

    @Override // ad.tracking.AdEventReporter
    public final String getMediationType() {
        return "insert";
    }
}
