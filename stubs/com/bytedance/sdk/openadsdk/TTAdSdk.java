// Stand-in for the CSJ (Pangle) ad SDK entry point (com.bytedance.sdk.openadsdk.TTAdSdk): no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.AdStandIn;

public final class TTAdSdk {
    static Context context;
    static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() {
    }

    public static void init(Context ctx, TTAdConfig adConfig) {
        context = ctx.getApplicationContext();
        config = adConfig;
    }

    /** Answers on the main thread: success once init has run, a failure before. */
    public static void start(final Callback callback) {
        final boolean ok = config != null;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.success();
                } else {
                    callback.fail(4000, "sdk not init");
                }
            }
        });
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
