/*
 * Completes a FeedAdWrapper's load once rendering finishes. A failure goes straight to the slot
 * manager's callback, and a success first attaches the feed view to the wrapper, then reports the
 * wrapper with its mGMAd.
 */
package app.ads.feed;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

/**
 * 快手信息流/模板的渲染成功与否.
 *
 */
public final class FeedRenderResultListener implements KsFeedAd.AdRenderListener {

    public final FeedAdWrapper ad;

    public FeedRenderResultListener(FeedAdWrapper ad) {
        this.ad = ad;
    }

    @Override
    public final void onAdRenderFailed(int error_code, String error_msg) {
        //render fail.
        ad.manager.callback.notifyAdFailed(error_code, error_msg);
    }

    @Override
    public final void onAdRenderSuccess(View view) {
        FeedAdWrapper ad = this.ad;
        Context ctx = ad.manager.contextRef.get();
        // Falls back to the rendered view's context when the manager's stored context is no longer
        // available.
        if (ctx == null && view != null) {
            ctx = view.getContext();
        }
        KsFeedAd feedAd = ad.feedAd;
        if (feedAd != null && ctx != null) {
            ad.feedView = feedAd.getFeedView(ctx);
        }
        // The success callback fires even when feedView could not be set because the ad or both
        // contexts were null.
        ad.manager.callback.notifyAdSuccess(ad, ad.mGMAd);
    }

}
