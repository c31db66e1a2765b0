/*
 * Keeps one openadsdk splash ad, its loader, its load and interaction listeners and its activity
 * in a shared instance. SlotFactory kind 4 creates it with the loader already set, and it reports
 * events as "splash".
 */
package app.ads2;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.lang.ref.WeakReference;

import ad.tracking.AdEventReporter;
import app.ads.MultiAdListener;
import app.ads4.AppUtils;
import kotlin.Lazy;

public final class SplashSlot extends AdEventReporter {

    public static final Lazy<SplashSlot> instance = (Lazy) AppUtils.lazyValue(new SlotFactory(4));
    public CSJSplashAd splashAd;
    public SplashLoadListener splashListener;
    /**
     * Filled in by SlotFactory when the slot is built, so it is ready before the first load.
     */
    public TTAdNative adLoader;
    public WeakReference<Activity> activityRef;
    public MultiAdListener listenerHolder;
    public SplashInteractionListener interactionListener;

    @Override // ad.tracking.AdEventReporter
    public final String getMediationType() {
        return "splash";
    }
}
