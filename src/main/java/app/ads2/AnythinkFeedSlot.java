/*
 * Keeps one native feed ad, its callback and its activity in a shared instance that SlotFactory
 * kind 6 creates, and reports events under the type "feed".
 */
package app.ads2;

import android.app.Activity;

import com.anythink.nativead.api.ATNative;

import java.lang.ref.WeakReference;

import ad.tracking.AdEventReporter;
import app.ads4.AppUtils;
import kotlin.Lazy;
import app.callback.AdCallback;

public final class AnythinkFeedSlot extends AdEventReporter {

    /**
     * The Lazy hands out the object that SlotFactory kind 6 builds on first access.
     */
    public static final Lazy<AnythinkFeedSlot> instance = (Lazy) AppUtils.lazyValue(new SlotFactory(6));
    public ATNative nativeAd;
    public AdCallback listenerHolder;
    public WeakReference<Activity> activityRef;

    @Override // ad.tracking.AdEventReporter
    public final String getMediationType() {
        return "feed";
    }
}
