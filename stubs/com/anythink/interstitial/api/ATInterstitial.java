// Stand-in for the TopOn interstitial ad (com.anythink.interstitial.api.ATInterstitial): load answers loaded; show answers show, video start/end, close in order.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;

import standin.AdStandIn;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener l) {
        listener = l;
    }

    /**
     * Loading always succeeds here and onInterstitialAdLoadFail is never called, unlike TopOn,
     * which reports a failed load through it.
     */
    public void load() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.onInterstitialAdLoaded();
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
                ATInterstitialListener l = listener;
                if (l == null) {
                    return;
                }
                ATAdInfo info = new ATAdInfo(placementId);
                l.onInterstitialAdShow(info);
                l.onInterstitialAdVideoStart(info);
                l.onInterstitialAdVideoEnd(info);
                l.onInterstitialAdClose(info);
            }
        });
    }
}
