// Stand-in for the TopOn splash ad (com.anythink.splashad.api.ATSplashAd): loadAd answers loaded; show puts a plain View in the container, show, then dismiss after a short display.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import standin.AdStandIn;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;
    private boolean ready;

    /**
     * fetchAdTimeout is ignored in this stub, so onAdLoaded always gets false, unlike TopOn, which
     * passes true when a load outlasts the timeout.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.onAdLoaded(false);
                }
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (activity == null || container == null || !ready) {
            return;
        }
        ready = false;
        View ad = AdStandIn.adView(activity, 0f, 60f, Color.rgb(0xFF, 0x98, 0x00));
        ad.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ATAdInfo info = new ATAdInfo(placementId);
        AdStandIn.onFirstAttach(ad, new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onAdShow(info);
                AdStandIn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismiss(info);
                    }
                }, AdStandIn.SPLASH_SHOW_MILLIS);
            }
        });
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick(info);
                }
            }
        });
        container.addView(ad);
    }
}
