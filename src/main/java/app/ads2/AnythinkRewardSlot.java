package app.ads2;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

import java.lang.ref.WeakReference;

import ad.tracking.AdEventReporter;
import app.ads4.AppUtils;
import app.callback.AdCallback;

/**
 * Anythink reward video, reported as "reward".
 */
public final class AnythinkRewardSlot extends AdEventReporter {

    /**
     * Built by SlotFactory kind 8. Kind 3 builds RewardAdManager instead.
     */
    public static final Object lazyInstance = AppUtils.lazyValue(new SlotFactory(8));
    public ATRewardVideoAd adsHost;
    public AdCallback eventHost;
    public WeakReference uiHost;

    @Override // ad.tracking.AdEventReporter
    public final String getMediationType() {
        return "reward";
    }
}
