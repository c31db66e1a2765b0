package app.ads2;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.lang.ref.WeakReference;

import ad.tracking.AdEventReporter;
import app.ads.MultiAdListener;
import app.ads4.AppUtils;

/**
 * State for one splash ad, reported as type "splash".
 */
public final class SplashSlot extends AdEventReporter {

    /**
     * Built by SlotFactory kind 4, the only kind whose adLoader the factory fills.
     */
    public static final Object lazyInstance = AppUtils.lazyValue(new SlotFactory(4));
    public CSJSplashAd adsHost;
    public SplashLoadListener adHolder;
    public TTAdNative adLoader;
    public WeakReference uiHost;
    public MultiAdListener closeListener;
    public SplashInteractionListener eventHost;

    @Override // ad.tracking.AdEventReporter
    public final String getMediationType() {
        return "splash";
    }
}
