// Stand-in for the Kuaishou mediation adapter's reward loader (com.bytedance.msdk.adapter.ks.KsRewardLoader).
package com.bytedance.msdk.adapter.ks;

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

    private int failCode;
    private String failMsg;

    /** Records that the load failed. */
    public void notifyAdFailed(int code, String msg) {
        failCode = code;
        failMsg = msg;
    }

    public int getFailCode() {
        return failCode;
    }

    public String getFailMsg() {
        return failMsg;
    }
}
