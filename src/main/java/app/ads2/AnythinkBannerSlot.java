/*
 * Keeps one banner ad's view, callback and activity in a shared instance that SlotFactory kind 5
 * creates, and tags every event it reports with the type "banner".
 */
package app.ads2;

import android.app.Activity;

import com.anythink.banner.api.ATBannerView;

import java.lang.ref.WeakReference;

import ad.tracking.AdEventReporter;
import app.ads4.AppUtils;
import kotlin.Lazy;
import app.callback.AdCallback;

public final class AnythinkBannerSlot extends AdEventReporter {

    public static final Lazy<AnythinkBannerSlot> instance = (Lazy) AppUtils.lazyValue(new SlotFactory(5));
    public ATBannerView bannerView;
    public AdCallback listenerHolder;
    /**
     * Weak, so a banner left in this slot does not keep a closed activity alive.
     */
    public WeakReference<Activity> activityRef;

    @Override // ad.tracking.AdEventReporter
    public final String getMediationType() {
        return "banner";
    }
}
