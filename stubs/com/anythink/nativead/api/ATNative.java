// Stand-in for the TopOn native ad loader (com.anythink.nativead.api.ATNative): makeAdRequest answers onNativeAdLoaded; getNativeAd hands the ad out once.
package com.anythink.nativead.api;

import android.content.Context;

import standin.AdStandIn;

import java.util.Map;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * The extras are ignored in this stub, unlike TopOn, which sends them with the request.
     */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void makeAdRequest() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                loaded = new NativeAd(placementId);
                if (listener != null) {
                    listener.onNativeAdLoaded();
                }
            }
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
