/*
 * Collects one reward request's state so that the load listener and the readiness check work on
 * the same object. The constructor fills only the slot and the bridge. rewardLoader stays null and
 * biddingEnabled stays false until they are assigned. RewardLoadListener sets rewardAd, and
 * getResult reports readiness from it.
 */
package app.ads.feed;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.adapter.ks.KsRewardLoader;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsRewardVideoAd;

/**
 * State of one Kuaishou reward request: the loader, the request, the mediation bridge and, once
 * loaded, the ad.
 */
public final class RewardResultHolder {
    public KsRewardLoader rewardLoader;
    public MediationAdSlotValueSet adSlotValueSet;
    public Bridge gmBridge;
    public boolean biddingEnabled;
    public KsRewardVideoAd rewardAd;

    public RewardResultHolder(MediationAdSlotValueSet adSlotValueSet, Bridge gmBridge) {
        this.adSlotValueSet = adSlotValueSet;
        this.gmBridge = gmBridge;
    }

    /** Whether a loaded reward ad can be shown. */
    public MediationConstant.AdIsReadyStatus getResult() {
        // The field is read once into a local, so the null check and isAdEnable test the same ad.
        // Example: a null ad, or one whose isAdEnable returns false, gives AD_IS_NOT_READY.
        KsRewardVideoAd ad = rewardAd;
        return (ad != null && ad.isAdEnable())
                ? MediationConstant.AdIsReadyStatus.AD_IS_READY
                : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
}
