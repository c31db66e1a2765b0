/*
 * Handles render results for the feed ad held by FeedAdController. A failure goes to
 * notifyRenderFail with a null first argument, and a success stores the ad's feed view on the
 * controller before calling notifyRenderSuccess.
 */
package app.ads.feed;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

/**
 * Feed 广告渲染的返回.
 *
 */
public final class FeedRenderCallback implements KsFeedAd.AdRenderListener{

    public final FeedAdController mgr;

    public FeedRenderCallback(FeedAdController mgr) {
        this.mgr = mgr;
    }

    @Override
    public final void onAdRenderFailed(int error_code, String error_msg) {
        mgr.notifyRenderFail(null, error_code, error_msg);
    }

    @Override
    public final void onAdRenderSuccess(View view) {
        FeedAdController mgr = this.mgr;

        //render success.
        Context ctx = mgr.contextRef.get();
        // The rendered view's context is used only when contextRef no longer yields a context.
        if (ctx == null && view != null){
            ctx = view.getContext();
        }

        KsFeedAd feedAd = mgr.feedAd;
        if (feedAd != null && ctx != null) {
            // feedView stays unchanged when the ad or both contexts are null.
            mgr.feedView = feedAd.getFeedView(ctx);
        }

        // Success is reported even if no feed view could be created.
        mgr.notifyRenderSuccess(-1.0F, -2.0F);
    }

}
