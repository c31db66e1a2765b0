// Stand-in for the CSJ express (banner) ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd): a plain View; show on attach, click on tap.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import standin.AdStandIn;

public class TTNativeExpressAd {
    private final View view;
    private final MediationBaseManager manager;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(View view, String slotId) {
        this.view = view;
        this.manager = new MediationBaseManager(slotId, true);
        manager.setReady(true);
        AdStandIn.onFirstAttach(view, new Runnable() {
            @Override
            public void run() {
                manager.markShown();
                // This stub never calls onRenderSuccess or onRenderFail on this listener, unlike
                // the SDK, which reports its render result through them.
                if (listener != null) {
                    listener.onAdShow(TTNativeExpressAd.this.view, 1);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(v, 1);
                }
            }
        });
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) {
        listener = l;
    }

    /**
     * The callback is dropped here and never called, unlike the SDK, which calls it when the user
     * dismisses the ad.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public View getExpressAdView() {
        return view;
    }
}
