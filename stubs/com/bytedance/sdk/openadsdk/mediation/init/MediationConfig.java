// Stand-in for the CSJ mediation init options (com.bytedance.sdk.openadsdk.mediation.init.MediationConfig).
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

public class MediationConfig {
    public final JSONObject customLocalConfig;
    public final MediationConfigUserInfoForSegment userInfoForSegment;

    MediationConfig(Builder b) {
        customLocalConfig = b.customLocalConfig;
        userInfoForSegment = b.userInfoForSegment;
    }

    public static class Builder {
        JSONObject customLocalConfig;
        MediationConfigUserInfoForSegment userInfoForSegment;

        public Builder setCustomLocalConfig(JSONObject config) {
            customLocalConfig = config;
            return this;
        }

        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment info) {
            userInfoForSegment = info;
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig(this);
        }
    }
}
