// Stand-in for the CSJ splash ad (com.bytedance.sdk.openadsdk.CSJSplashAd): a plain View; show on attach, close after a short display.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import standin.AdStandIn;

public class CSJSplashAd {
    private final View view;
    private final MediationBaseManager manager;
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(View view, String slotId) {
        this.view = view;
        this.manager = new MediationBaseManager(slotId, false);
        manager.setReady(true);
        AdStandIn.onFirstAttach(view, new Runnable() {
            @Override
            public void run() {
                manager.markShown();
                if (listener != null) {
                    listener.onSplashAdShow(CSJSplashAd.this);
                }
                AdStandIn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null && !manager.isDestroyed()) {
                            // close type 3: the countdown ran out
                            listener.onSplashAdClose(CSJSplashAd.this, 3);
                        }
                    }
                }, AdStandIn.SPLASH_SHOW_MILLIS);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSplashAdClick(CSJSplashAd.this);
                }
            }
        });
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setSplashAdListener(SplashAdListener l) {
        listener = l;
    }

    public View getSplashView() {
        return view;
    }
}
