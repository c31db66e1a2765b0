// Stand-in for the Kuaishou mediation adapter's reward loader (com.bytedance.msdk.adapter.ks.KsRewardLoader).
package com.bytedance.msdk.adapter.ks;

import android.util.Log;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;

public class KsRewardLoader extends MediationAdLoaderImpl {
    private final Bridge gmBridge;

    public KsRewardLoader(Bridge gmBridge) {
        this.gmBridge = gmBridge;
    }

    public Bridge getGMBridge() {
        return gmBridge;
    }

    /** The load failed: the stand-in only logs it. */
    public void notifyAdFailed(int code, String msg) {
        Log.d("KsRewardLoader", "load failed " + code + " " + msg);
    }
}
