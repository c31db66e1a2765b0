/*
 * Passes a Kuaishou splash ad from whoever sets splashAd to getSplashResult; it is null until set.
 */
package app.ads.feed;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * Holds a loaded Kuaishou splash ad.
 */
public final class SplashResultHolder {
    public KsSplashScreenAd splashAd;

    /** The loaded splash ad, or null. */
    public KsSplashScreenAd getSplashResult() {
        return splashAd;
    }
}
