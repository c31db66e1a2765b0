// Stand-in for the CSJ reward video ad (com.bytedance.sdk.openadsdk.TTRewardVideoAd): show answers show, complete, reward, close in order.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import standin.AdStandIn;

public class TTRewardVideoAd {
    private final MediationBaseManager manager;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    TTRewardVideoAd(String slotId) {
        manager = new MediationBaseManager(slotId, false);
    }

    void setReady() {
        manager.setReady(true);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
        listener = l;
    }

    /** With an activity, plays the ad: show, complete, reward, close on the main thread. */
    public void showRewardVideoAd(Activity activity) {
        if (activity == null) {
            return;
        }
        manager.markShown();
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                RewardAdInteractionListener l = listener;
                // Here every show grants the reward, and onVideoError, onSkippedVideo and
                // onAdVideoBarClick never fire; in the SDK the reward depends on the user
                // watching, and errors, skips and bar taps are reported.
                if (l == null) {
                    return;
                }
                l.onAdShow();
                l.onVideoComplete();
                l.onRewardVerify(true, 1, "reward", 0, "");
                Bundle extra = new Bundle();
                extra.putInt("reward_extra_key_error_code", 0);
                extra.putString("reward_extra_key_error_msg", "");
                extra.putString("reward_extra_key_reward_name", "reward");
                extra.putFloat("reward_extra_key_reward_amount", 1f);
                extra.putFloat("reward_extra_key_reward_propose", 1f);
                l.onRewardArrived(true, 0, extra);
                l.onAdClose();
            }
        });
    }
}
