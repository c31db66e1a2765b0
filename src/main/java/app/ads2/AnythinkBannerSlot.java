package app.ads2;

import com.anythink.banner.api.ATBannerView;

import java.lang.ref.WeakReference;

import ad.tracking.AdEventReporter;
import app.ads4.AppUtils;
import app.callback.AdCallback;

/**
 * Anythink banner. It reports "banner", the same type as BannerSlot.
 */
public final class AnythinkBannerSlot extends AdEventReporter {

    /**
     * Built by SlotFactory kind 5.
     */
    public static final Object lazyInstance = AppUtils.lazyValue(new SlotFactory(5));
    public ATBannerView adsHost;
    public AdCallback selfRef;
    public WeakReference uiHost;

    @Override // ad.tracking.AdEventReporter
    public final String getMediationType() {
        return "banner";
    }
}
