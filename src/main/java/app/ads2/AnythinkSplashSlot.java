package app.ads2;

import com.anythink.splashad.api.ATSplashAd;

import java.lang.ref.WeakReference;

import ad.tracking.AdEventReporter;
import app.ads.MultiAdListener;
import app.ads4.AppUtils;

/**
 * Anythink splash. It reports "splash", the same as SplashSlot.
 */
public final class AnythinkSplashSlot extends AdEventReporter {

    /**
     * Built by SlotFactory kind 9.
     */
    public static final Object lazyInstance = AppUtils.lazyValue(new SlotFactory(9));
    public ATSplashAd adsHost;
    public MultiAdListener adHolder;
    public MultiAdListener eventHost;
    public WeakReference uiHost;

    @Override // ad.tracking.AdEventReporter
    public final String getMediationType() {
        return "splash";
    }
}
