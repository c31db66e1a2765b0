// Stand-in for the Kuaishou ad SDK's splash ad (com.kwad.sdk.api.KsSplashScreenAd), a type only.
package com.kwad.sdk.api;

public interface KsSplashScreenAd extends BaseKSAd {
    boolean isAdEnable();
}
