/*
 * Keeps one splash ad, two MultiAdListener references and its activity in a shared instance that
 * SlotFactory kind 9 creates, and reports events under the type "splash".
 */
package app.ads2;

import android.app.Activity;

import com.anythink.splashad.api.ATSplashAd;

import java.lang.ref.WeakReference;

import ad.tracking.AdEventReporter;
import app.ads.MultiAdListener;
import app.ads4.AppUtils;
import kotlin.Lazy;

public final class AnythinkSplashSlot extends AdEventReporter {

    public static final Lazy<AnythinkSplashSlot> instance = (Lazy) AppUtils.lazyValue(new SlotFactory(9));
    public ATSplashAd splashAd;
    public MultiAdListener adListener;
    /**
     * Has the same type as adListener but is a separate field, so the two can hold different
     * listeners.
     */
    public MultiAdListener callback;
    public WeakReference<Activity> activityRef;

    @Override // ad.tracking.AdEventReporter
    public final String getMediationType() {
        return "splash";
    }
}
