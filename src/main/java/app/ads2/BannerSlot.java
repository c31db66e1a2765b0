/*
 * Keeps the openadsdk express banner, its loader, its listeners and its activity in a shared
 * instance that SlotFactory kind 0 creates, and reports events as "banner".
 */
package app.ads2;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.ref.WeakReference;

import ad.tracking.AdEventReporter;
import app.ads4.AppUtils;
import kotlin.Lazy;
import app.callback.AdCallback;

public final class BannerSlot extends AdEventReporter {

    public static final Lazy<BannerSlot> instance = (Lazy) AppUtils.lazyValue(new SlotFactory(0));
    public AdCallback callback;
    public BannerInteractionListener interactionListener;
    public TTNativeExpressAd expressAd;
    /**
     * DislikeCallback reads callback and expressAd from this slot when the user dismisses the
     * banner.
     */
    public DislikeCallback dislikeCallback;
    public WeakReference<Activity> activityRef;
    /**
     * Unlike SplashSlot, this loader is not set by SlotFactory when the slot is built.
     */
    public TTAdNative adLoader;

    @Override // ad.tracking.AdEventReporter
    public final String getMediationType() {
        return "banner";
    }
}
