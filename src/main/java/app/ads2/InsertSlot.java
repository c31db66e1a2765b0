/*
 * Keeps one openadsdk full-screen video ad, its slot request, its loader, its listeners and its
 * activity in a shared instance that SlotFactory kind 2 creates. It reports events under the type
 * "insert".
 */
package app.ads2;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.lang.ref.WeakReference;

import ad.tracking.AdEventReporter;
import app.ads.ResultCallback;
import app.ads4.AppUtils;
import kotlin.Lazy;

public final class InsertSlot extends AdEventReporter {

    public static final Lazy<InsertSlot> instance = (Lazy) AppUtils.lazyValue(new SlotFactory(2));
    public TTFullScreenVideoAd fullScreenAd;
    /**
     * Stored with the loader so that a later load can reuse the same slot request.
     */
    public AdSlot adSlot;
    public FullScreenLoadListener videoListener;
    public FullScreenInteractionListener interactionListener;
    public ResultCallback listenerHolder;
    /**
     * Unlike SplashSlot, this loader is not created by SlotFactory.
     */
    public TTAdNative adLoader;
    public WeakReference<Activity> activityRef;

    @Override // ad.tracking.AdEventReporter
    public final String getMediationType() {
        return "insert";
    }
}
