/*
 * Receives the outcome of a Kuaishou reward ad load and writes it into the shared
 * RewardResultHolder. A usable first ad becomes holder.rewardAd, where getResult later reads it.
 * An SDK error, an empty list or a null first ad is passed to the holder's rewardLoader as a
 * failure.
 */
package app.ads.feed;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

/**
 * Keeps the first loaded Kuaishou reward ad in the holder; failures go to the holder's loader.
 */
public final class RewardLoadListener implements KsLoadManager.RewardVideoAdListener {
    public final RewardResultHolder holder;

    public RewardLoadListener(RewardResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(int code, String msg) {
        if (holder.rewardLoader != null) {
            holder.rewardLoader.notifyAdFailed(code, msg);
        }
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
        // Only the first ad is checked and kept. A list whose first entry is null counts as empty
        // even if later entries are set.
        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
            onError(80001, "load成功，list为空");
            return;
        }
        holder.rewardAd = ads.get(0);
    }
}
