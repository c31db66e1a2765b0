package app.ads2;

import com.anythink.nativead.api.ATNative;

import ad.tracking.AdEventReporter;
import app.ads4.AppUtils;
import app.callback.AdCallback;

/**
 * Anythink feed. It reports "feed", the same as FeedSlot.
 */
public final class AnythinkFeedSlot extends AdEventReporter {

    /**
     * Built by SlotFactory kind 6.
     */
    public static final Object lazyInstance = AppUtils.lazyValue(new SlotFactory(6));
    public ATNative adsHost;
    public AdCallback selfRef;

    @Override // ad.tracking.AdEventReporter
    public final String getMediationType() {
        return "feed";
    }
}
