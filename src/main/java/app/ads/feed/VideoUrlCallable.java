/*
 * Supplies the native ad's video URL when called, but only if the owner uses custom video and
 * holds an ad. In any other case the result is an empty string.
 */
package app.ads.feed;

import com.kwad.sdk.api.KsNativeAd;

import java.util.concurrent.Callable;

public final class VideoUrlCallable implements Callable {
    public final KsMediationNativeAd owner;

    public VideoUrlCallable(KsMediationNativeAd ksMediationNativeAd) {
        this.owner = ksMediationNativeAd;
    }

    @Override
    public final Object call() {
        final KsMediationNativeAd owner = this.owner;
        if (owner.isUseCustomVideo()) {
            final KsNativeAd ksAd = owner.ksAd;
            if (ksAd != null) {
                return ksAd.getVideoUrl();
            }
        }
        return "";
    }
}
