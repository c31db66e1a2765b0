// Stand-in for the TopOn banner view (com.anythink.banner.api.ATBannerView): loadAd answers onBannerLoaded; show on attach, click on tap.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

import standin.AdStandIn;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String id) {
        placementId = id;
    }

    public void setBannerAdListener(ATBannerListener l) {
        listener = l;
    }

    /**
     * No request is made and onBannerFailed is never called in this stub, unlike TopOn, which
     * reports a failed or empty load through it.
     */
    public void loadAd() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                View ad = AdStandIn.adView(getContext(), 0f, 60f, Color.rgb(0x3F, 0x51, 0xB5));
                addView(ad);
                final ATAdInfo info = new ATAdInfo(placementId);
                AdStandIn.onFirstAttach(ad, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onBannerShow(info);
                        }
                    }
                });
                ad.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onBannerClicked(info);
                        }
                    }
                });
                if (listener != null) {
                    listener.onBannerLoaded();
                }
            }
        });
    }
}
