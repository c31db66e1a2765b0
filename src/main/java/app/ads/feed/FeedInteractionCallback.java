/*
 * Forwards feed ad click, show and dislike events from KsFeedAd to the wrapper's Caller as numeric
 * event codes, while the two download tip dialog events are ignored.
 */
package app.ads.feed;

import com.bykv.vk.openvk.api.proto.Caller;
import com.kwad.sdk.api.KsFeedAd;

/**
 * 快手广告交互回调.
 *
 */
public final class FeedInteractionCallback implements KsFeedAd.AdInteractionListener {

    public final FeedAdWrapper ad;

    public FeedInteractionCallback(FeedAdWrapper ad) {
        this.ad = ad;
    }

    @Override
    public final void onAdClicked() {
        Caller mGMAd = ad.mGMAd;
        // mGMAd is read on each event and may be null, in which case the event is dropped.
        if (mGMAd != null) {
            // A click is sent as 1009, a show as 1008 and a dislike as 1014, each with no
            // arguments and a Void result.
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
    public final void onAdShow() {
        Caller mGMAd = ad.mGMAd;
        if (mGMAd != null) {
            mGMAd.call(1008, null, Void.class);
        }
    }

    @Override
    public final void onDislikeClicked() {
        Caller mGMAd = ad.mGMAd;
        if (mGMAd != null) {
            mGMAd.call(1014, null, Void.class);
        }
    }

}
