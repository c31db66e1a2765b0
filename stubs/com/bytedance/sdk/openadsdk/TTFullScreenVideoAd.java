// Stand-in for the CSJ full-screen video (interstitial) ad (com.bytedance.sdk.openadsdk.TTFullScreenVideoAd): show answers show, complete, close in order.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import standin.AdStandIn;

import java.util.HashMap;
import java.util.Map;

public class TTFullScreenVideoAd {
    private final MediationBaseManager manager;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd(String slotId) {
        manager = new MediationBaseManager(slotId, false);
        mediaExtraInfo.put("code_id", slotId);
    }

    void setReady() {
        manager.setReady(true);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) {
        listener = l;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    /** With a live activity, plays the ad: onAdShow, onVideoComplete, onAdClose on the main thread; a finished one shows nothing. */
    public void showFullScreenVideoAd(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        manager.markShown();
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                FullScreenVideoAdInteractionListener l = listener;
                // This stub never calls onAdVideoBarClick or onSkippedVideo, unlike the SDK, which
                // calls them when the user taps the ad bar or skips the video.
                if (l == null) {
                    return;
                }
                l.onAdShow();
                l.onVideoComplete();
                l.onAdClose();
            }
        });
    }
}
