// Stand-in for a loaded TopOn native ad (com.anythink.nativead.api.NativeAd): renders a plain View; impression on attach, click on tap.
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.View;

import com.anythink.core.api.ATAdInfo;

import standin.AdStandIn;

public class NativeAd {
    private final ATAdInfo info;
    private ATNativeEventListener listener;

    NativeAd(String placementId) {
        info = new ATAdInfo(placementId);
    }

    public void setNativeEventListener(ATNativeEventListener l) {
        listener = l;
    }

    /** Fills the container with the ad; selfRenderView is the app's own layout (null: the SDK's template). */
    public void renderAdContainer(final ATNativeAdView container, View selfRenderView) {
        container.removeAllViews();
        View ad = selfRenderView != null ? selfRenderView
                : AdStandIn.adView(container.getContext(), 0f, 120f, Color.rgb(0x00, 0x96, 0x88));
        container.addView(ad);
        AdStandIn.onFirstAttach(container, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdImpressed(container, info);
                }
            }
        });
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(container, info);
                }
            }
        });
    }
}
