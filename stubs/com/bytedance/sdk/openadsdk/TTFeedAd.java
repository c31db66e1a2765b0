// Stand-in for the CSJ feed ad (com.bytedance.sdk.openadsdk.TTFeedAd): a plain View; render answers, show on attach, click on tap.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import standin.AdStandIn;

public class TTFeedAd {
    private final View view;
    private final float widthDp;
    private final float heightDp;
    private final MediationBaseManager manager;
    private MediationExpressRenderListener renderListener;

    TTFeedAd(View view, String slotId, float widthDp, float heightDp) {
        this.view = view;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.manager = new MediationBaseManager(slotId, true);
        manager.setReady(true);
        AdStandIn.onFirstAttach(view, new Runnable() {
            @Override
            public void run() {
                if (manager.isDestroyed()) {
                    return;
                }
                manager.markShown();
                if (renderListener != null) {
                    renderListener.onAdShow();
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (renderListener != null) {
                    renderListener.onAdClick();
                }
            }
        });
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    /**
     * The callback is dropped here and never called, unlike the SDK, which calls it when the user
     * dismisses the ad.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    /** Answers on the main thread with onRenderSuccess. */
    public void render() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                // This stub never calls onRenderFail and never renders anything; the SDK reports a
                // failed render through onRenderFail.
                if (renderListener != null && !manager.isDestroyed()) {
                    renderListener.onRenderSuccess(view, widthDp, heightDp, true);
                }
            }
        });
    }

    public void destroy() {
        manager.destroy();
    }

    public View getAdView() {
        return view;
    }
}
