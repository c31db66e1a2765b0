// Stand-in for the TopOn reward video ad (com.anythink.rewardvideo.api.ATRewardVideoAd): load answers loaded; show answers start, end, reward, close in order.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;

import standin.AdStandIn;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener l) {
        listener = l;
    }

    /**
     * Loading always succeeds here and onRewardedVideoAdFailed is never called, unlike TopOn,
     * which reports a failed load through it.
     */
    public void load() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public void show(Activity activity) {
        if (activity == null || !ready) {
            return;
        }
        ready = false;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                ATRewardVideoListener l = listener;
                if (l == null) {
                    return;
                }
                ATAdInfo info = new ATAdInfo(placementId);
                l.onRewardedVideoAdPlayStart(info);
                l.onRewardedVideoAdPlayEnd(info);
                l.onReward(info);
                l.onRewardedVideoAdClosed(info);
            }
        });
    }
}
