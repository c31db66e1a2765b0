package app.ads2;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.lang.ref.WeakReference;

import ad.tracking.AdEventReporter;
import app.ads4.AppUtils;
import app.callback.AdCallback;

/**
 * State for one feed ad, reported as type "feed".
 */
public final class FeedSlot extends AdEventReporter {

    /**
     * Built by SlotFactory kind 1.
     */
    public static final Object lazyInstance = AppUtils.lazyValue(new SlotFactory(1));
    public TTFeedAd adsHost;
    public FeedLoadListener adHolder;
    public WeakReference uiHost;
    public FeedDislikeListener eventHost;
    public FeedRenderListener selfRef;
    public AdCallback adCallback;

    @Override // ad.tracking.AdEventReporter
    public final String getMediationType() {
        return "feed";
    }
}
