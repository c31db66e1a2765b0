package app.ads2;

import com.anythink.interstitial.api.ATInterstitial;

import java.lang.ref.WeakReference;

import ad.tracking.AdEventReporter;
import app.ads.MultiAdListener;
import app.ads.ResultCallback;
import app.ads4.AppUtils;

/**
 * Anythink interstitial. It reports "insert", the same type as InsertSlot.
 */
public final class AnythinkInsertSlot extends AdEventReporter {

    /**
     * Built by SlotFactory kind 7.
     */
    public static final Object lazyInstance = AppUtils.lazyValue(new SlotFactory(7));
    public ATInterstitial adsHost;
    public MultiAdListener selfRef;
    public ResultCallback adHolder;
    public WeakReference uiHost;

    @Override // ad.tracking.AdEventReporter
    public final String getMediationType() {
        return "insert";
    }
}
