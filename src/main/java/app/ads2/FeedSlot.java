/*
 * Keeps one openadsdk feed ad, its load, dislike and render listeners, its callback and its
 * activity in a shared instance that SlotFactory kind 1 creates. It reports events as "feed".
 */
package app.ads2;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.lang.ref.WeakReference;

import ad.tracking.AdEventReporter;
import app.ads4.AppUtils;
import kotlin.Lazy;
import app.callback.AdCallback;

public final class FeedSlot extends AdEventReporter {

    public static final Lazy<FeedSlot> instance = (Lazy) AppUtils.lazyValue(new SlotFactory(1));
    public TTFeedAd feedAd;
    public FeedLoadListener feedListener;
    /**
     * Weak, so holding the feed ad in this slot does not pin the activity in memory.
     */
    public WeakReference<Activity> activityRef;
    public FeedDislikeListener dislikeListener;
    public FeedRenderListener renderListener;
    public AdCallback callback;

    @Override // ad.tracking.AdEventReporter
    public final String getMediationType() {
        return "feed";
    }
}
