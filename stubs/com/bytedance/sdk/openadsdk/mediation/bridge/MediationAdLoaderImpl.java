// Stand-in for the CSJ mediation adapter loader base (com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl).
package com.bytedance.sdk.openadsdk.mediation.bridge;

public class MediationAdLoaderImpl {
}
