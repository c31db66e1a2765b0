/*
 * Reads the native ad's video width when called. If the ad is missing, the result is 0 instead of
 * an error, and the int is returned boxed as an Integer.
 */
package app.ads.feed;

import com.kwad.sdk.api.KsNativeAd;

import java.util.concurrent.Callable;

public final class VideoWidthCallable implements Callable {
    public final KsMediationNativeAd owner;

    public VideoWidthCallable(KsMediationNativeAd ksMediationNativeAd) {
        this.owner = ksMediationNativeAd;
    }

    @Override
    public final Object call() {
        final KsNativeAd ksAd = this.owner.ksAd;
        return Integer.valueOf(ksAd != null ? ksAd.getVideoWidth() : 0);
    }
}
