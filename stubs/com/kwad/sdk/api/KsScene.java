// Stand-in for the Kuaishou ad SDK's ad request (com.kwad.sdk.api.KsScene).
package com.kwad.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class KsScene {
    public final long posId;
    public final Map<String, String> rewardCallbackExtraData;

    KsScene(Builder b) {
        posId = b.posId;
        rewardCallbackExtraData = b.extraData;
    }

    public static class Builder {
        final long posId;
        final Map<String, String> extraData = new HashMap<>();

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            extraData.putAll(data);
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
