// Stand-in for the CSJ SDK's init configuration (com.bytedance.sdk.openadsdk.TTAdConfig).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

public final class TTAdConfig {
    public final String appId;
    public final boolean useMediation;
    public final MediationConfig mediationConfig;
    public final boolean supportMultiProcess;
    public final TTCustomController customController;

    TTAdConfig(Builder b) {
        appId = b.appId;
        useMediation = b.useMediation;
        mediationConfig = b.mediationConfig;
        supportMultiProcess = b.supportMultiProcess;
        customController = b.customController;
    }

    public static final class Builder {
        String appId;
        boolean useMediation;
        MediationConfig mediationConfig;
        boolean supportMultiProcess;
        TTCustomController customController;

        public Builder appId(String id) {
            appId = id;
            return this;
        }

        public Builder useMediation(boolean use) {
            useMediation = use;
            return this;
        }

        public Builder setMediationConfig(MediationConfig config) {
            mediationConfig = config;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            supportMultiProcess = support;
            return this;
        }

        public Builder customController(TTCustomController controller) {
            customController = controller;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
