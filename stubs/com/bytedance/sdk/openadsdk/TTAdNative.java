// Stand-in for the CSJ ad loader (com.bytedance.sdk.openadsdk.TTAdNative): no network; every load answers on the main thread with an ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;

import standin.AdStandIn;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private static final int BANNER_COLOR = Color.rgb(0x42, 0x85, 0xF4);
    private static final int FEED_COLOR = Color.rgb(0x34, 0xA8, 0x53);
    private static final int SPLASH_COLOR = Color.rgb(0xFB, 0xBC, 0x05);

    private final Context context;

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    private Context viewContext() {
        return context != null ? context : TTAdSdk.context;
    }

    /**
     * No request is made: every load in this stub answers with an ad and never calls onError,
     * unlike the CSJ SDK, which reports a failed or empty request through onError.
     */
    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                    ads.add(new TTNativeExpressAd(AdStandIn.adView(viewContext(), slot.getExpressViewAcceptedWidth(),
                            slot.getExpressViewAcceptedHeight(), BANNER_COLOR), slot.getCodeId()));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                    ads.add(new TTFeedAd(AdStandIn.adView(viewContext(), slot.getExpressViewAcceptedWidth(),
                            slot.getExpressViewAcceptedHeight(), FEED_COLOR), slot.getCodeId(),
                            slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight()));
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.getCodeId());
                listener.onFullScreenVideoAdLoad(ad);
                ad.setReady();
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                TTRewardVideoAd ad = new TTRewardVideoAd(slot.getCodeId());
                listener.onRewardVideoAdLoad(ad);
                ad.setReady();
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }

    /** The ad answers within the timeout: load success, then render success. */
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeoutMillis) {
        // timeoutMillis is ignored here, while the CSJ SDK reports a splash load that outlasts it
        // through onSplashLoadFail.
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                android.view.View view = AdStandIn.adView(viewContext(), 0f, 0f, SPLASH_COLOR);
                view.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
                CSJSplashAd ad = new CSJSplashAd(view, slot.getCodeId());
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            }
        });
    }
}
