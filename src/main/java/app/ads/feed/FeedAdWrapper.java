/*
 * Built per loaded feed ad with the manager, context and value set of its request; loadAd
 * registers an interaction listener and a render listener, both given this wrapper, and buildAd
 * hands out the ad's view.
 */
package app.ads.feed;

import android.content.Context;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsFeedAd;

/**
 * One loaded Kuaishou feed ad: loadAd renders it, and the render result goes to the manager's
 * callback together with mGMAd, the mediation side that hears of shows and clicks.
 */
public final class FeedAdWrapper {
    public final AdSlotManager manager;
    public final KsFeedAd feedAd;
    public final Context context;
    public final MediationAdSlotValueSet valueSet;
    public Caller mGMAd;
    public View feedView;

    public FeedAdWrapper(AdSlotManager manager, KsFeedAd feedAd, Context context, MediationAdSlotValueSet valueSet) {
        this.manager = manager;
        this.feedAd = feedAd;
        this.context = context;
        this.valueSet = valueSet;
    }

    public void loadAd() {
        feedAd.setAdInteractionListener(new FeedInteractionCallback(this));
        feedAd.render(new FeedRenderResultListener(this));
    }

    /** The ad's view, made from the feed ad on first use. */
    public View buildAd() {
        // The view is made once and cached; with no context and no cached view, null is returned.
        if (feedView == null && context != null) {
            feedView = feedAd.getFeedView(context);
        }
        return feedView;
    }
}
