// Stand-in for the CSJ mediation request options (com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot).
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {
    public final boolean muted;
    public final float volume;
    public final boolean bidNotify;
    public final boolean allowShowCloseBtn;
    public final Map<String, Object> extraObject;

    MediationAdSlot(Builder b) {
        muted = b.muted;
        volume = b.volume;
        bidNotify = b.bidNotify;
        allowShowCloseBtn = b.allowShowCloseBtn;
        extraObject = b.extraObject;
    }

    public static class Builder {
        boolean muted;
        float volume = 1f;
        boolean bidNotify;
        boolean allowShowCloseBtn = true;
        final Map<String, Object> extraObject = new HashMap<>();

        public Builder setMuted(boolean m) {
            muted = m;
            return this;
        }

        public Builder setVolume(float v) {
            volume = v;
            return this;
        }

        public Builder setBidNotify(boolean b) {
            bidNotify = b;
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            allowShowCloseBtn = allow;
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            extraObject.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
