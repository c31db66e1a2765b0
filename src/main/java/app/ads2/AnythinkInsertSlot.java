/*
 * Keeps one interstitial ad, its listeners and its activity in a shared instance that SlotFactory
 * kind 7 creates, and reports events under the type "insert".
 */
package app.ads2;

import android.app.Activity;

import com.anythink.interstitial.api.ATInterstitial;

import java.lang.ref.WeakReference;

import ad.tracking.AdEventReporter;
import app.ads.MultiAdListener;
import app.ads.ResultCallback;
import app.ads4.AppUtils;
import kotlin.Lazy;

public final class AnythinkInsertSlot extends AdEventReporter {

    public static final Lazy<AnythinkInsertSlot> instance = (Lazy) AppUtils.lazyValue(new SlotFactory(7));
    public ATInterstitial interstitialAd;
    /**
     * Two listener slots of different types: a MultiAdListener for ad events and a ResultCallback
     * holder.
     */
    public MultiAdListener adListener;
    public ResultCallback listenerHolder;
    public WeakReference<Activity> activityRef;

    @Override // ad.tracking.AdEventReporter
    public final String getMediationType() {
        return "insert";
    }
}
