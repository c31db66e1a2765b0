/*
 * Builds a Ks reward video request from a mediation ad slot and starts it, with results flowing
 * back through a result holder and a load listener. The slot's ADN id becomes the scene id, and
 * the user id and the "ks" extra become reward callback extra data. The holder is handed to the
 * mediation bridge before loading starts. Failures are reported through the KsRewardLoader with
 * code 80001.
 */
package app.ads.feed;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.adapter.ks.KsRewardLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import java.util.HashMap;
import java.util.Map;

public final class RewardAdLoader {
    public final KsRewardLoader loader;
    /**
     * Each load copies this flag into its new result holder, so a change only affects loads
     * started afterwards.
     */
    public boolean biddingEnabled = false;

    public RewardAdLoader(KsRewardLoader ksRewardLoader) {
        this.loader = ksRewardLoader;
    }

    public final void loadAd(MediationAdSlotValueSet mediationAdSlotValueSet) {
        long longValue;
        KsRewardLoader ksRewardLoader = this.loader;
        try {
            // If the id cannot be parsed as a long, for example "abc", the method reports a
            // failure here and returns before any scene is built.
            longValue = Long.valueOf(mediationAdSlotValueSet.getADNId()).longValue();
        } catch (Exception e) {
            ksRewardLoader.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(longValue);
        HashMap<String, String> hashMap = new HashMap<>();
        String userId = mediationAdSlotValueSet.getUserId();
        if (userId != null) {
            hashMap.put("thirdUserId", userId);
        }
        Map<String, Object> extraObject = mediationAdSlotValueSet.getExtraObject();
        if (extraObject != null && extraObject.get("ks") != null) {
            hashMap.put("extraData", String.valueOf(extraObject.get("ks")));
        }
        // Extra data is attached only when at least one entry exists. For example, a slot with
        // user id "u1" and no ks extra sends {thirdUserId=u1}.
        if (hashMap.size() > 0) {
            builder.rewardCallbackExtraData(hashMap);
        }
        KsScene build = builder.build();
        Bridge gMBridge = ksRewardLoader.getGMBridge();
        boolean z = this.biddingEnabled;
        RewardResultHolder rewardResultHolder = new RewardResultHolder(mediationAdSlotValueSet, gMBridge);
        RewardLoadListener rewardLoadListener = new RewardLoadListener(rewardResultHolder);
        rewardResultHolder.rewardLoader = ksRewardLoader;
        rewardResultHolder.adSlotValueSet = mediationAdSlotValueSet;
        rewardResultHolder.gmBridge = gMBridge;
        rewardResultHolder.biddingEnabled = z;
        MediationValueSetBuilder create = MediationValueSetBuilder.create();
        // The holder goes to the bridge under key 8035 before the load call, so it is registered
        // before the listener can receive anything.
        create.add(8035, rewardResultHolder);
        gMBridge.call(8128, create.build(), Void.class);
        // With no load manager the request is skipped and reported as failed.
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadRewardVideoAd(build, rewardLoadListener);
        } else {
            ksRewardLoader.notifyAdFailed(80001, "ks sdk not init");
        }
    }
}
