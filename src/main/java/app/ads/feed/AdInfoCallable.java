/*
 * Wraps a native ad so that its llsid value is fetched through getLlsid only when call runs, not
 * when the wrapper is built.
 */
package app.ads.feed;

import java.util.concurrent.Callable;

public final class AdInfoCallable implements Callable {
    public final KsMediationNativeAd owner;

    public AdInfoCallable(KsMediationNativeAd ksMediationNativeAd) {
        this.owner = ksMediationNativeAd;
    }

    @Override
    public final Object call() {
        return this.owner.getLlsid();
    }
}
