/*
 * Keeps one reward video ad, its callback and its activity in a shared instance that SlotFactory
 * kind 8 creates, and reports events under the type "reward".
 */
package app.ads2;

import android.app.Activity;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

import java.lang.ref.WeakReference;

import ad.tracking.AdEventReporter;
import app.ads4.AppUtils;
import kotlin.Lazy;
import app.callback.AdCallback;

public final class AnythinkRewardSlot extends AdEventReporter {

    /**
     * Kind 8 in SlotFactory returns a new AnthinkRewardSlot for this holder.
     */
    public static final Lazy<AnythinkRewardSlot> instance = (Lazy) AppUtils.lazyValue(new SlotFactory(8));
    public ATRewardVideoAd rewardAd;
    public AdCallback listenerHolder;
    public WeakReference<Activity> activityRef;

    @Override // ad.tracking.AdEventReporter
    public final String getMediationType() {
        return "reward";
    }
}
