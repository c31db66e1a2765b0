/*
 * Holds one Kuaishou express feed ad and the result of rendering it: buildAd starts the render
 * with a FeedRenderCallback bound to this controller, and notifyRenderSuccess or notifyRenderFail
 * record the size or the error.
 */
package app.ads.feed;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

import java.lang.ref.WeakReference;

/**
 * Renders one Kuaishou express feed ad and keeps the outcome: the rendered view and size, or the
 * render error.
 */
public final class FeedAdController {
    public final WeakReference<Context> contextRef;
    public final KsFeedAd feedAd;
    public View feedView;
    public boolean rendered;
    public float width;
    public float height;
    public int errorCode;
    public String errorMsg;

    public FeedAdController(Context context, KsFeedAd feedAd) {
        // Only a weak reference is kept, so the controller does not hold the context alive.
        this.contextRef = new WeakReference<>(context);
        this.feedAd = feedAd;
    }

    /** Starts rendering and returns the view rendered so far (null until the render succeeds). */
    public View buildAd() {
        feedAd.render(new FeedRenderCallback(this));
        return feedView;
    }

    public void notifyRenderSuccess(float width, float height) {
        this.rendered = true;
        this.width = width;
        this.height = height;
    }

    public void notifyRenderFail(View view, int code, String msg) {
        // A failure keeps the last width and height, and a later success keeps the old error code
        // and message.
        this.rendered = false;
        this.errorCode = code;
        this.errorMsg = msg;
    }
}
