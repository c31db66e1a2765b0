// Stand-in for the CSJ mediation log (com.bytedance.sdk.openadsdk.mediation.MediationApiLog).
package com.bytedance.sdk.openadsdk.mediation;

import android.util.Log;

public final class MediationApiLog {
    private MediationApiLog() {
    }

    public static void i(String msg) {
        Log.i("TTMediationSDK", msg);
    }
}
