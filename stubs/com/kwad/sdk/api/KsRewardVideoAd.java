// Stand-in for the Kuaishou ad SDK's reward video ad (com.kwad.sdk.api.KsRewardVideoAd), a type only.
package com.kwad.sdk.api;

public interface KsRewardVideoAd extends BaseKSAd {
    boolean isAdEnable();
}
