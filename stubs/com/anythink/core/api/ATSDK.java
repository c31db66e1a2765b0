// Stand-in for the TopOn (Taku/AnyThink) ad SDK entry point (com.anythink.core.api.ATSDK): no network.
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {
    static Context context;
    static String appId;
    static String appKey;
    static boolean started;

    private ATSDK() {
    }

    public static void init(Context ctx, String id, String key) {
        context = ctx.getApplicationContext();
        appId = id;
        appKey = key;
    }

    public static void start() {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }
}
