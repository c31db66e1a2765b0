/*
 * Callable that defers building the ad to FeedAdController.buildAd and returns its result, so the
 * build runs on whichever executor calls it.
 */
package app.ads.feed;

import java.util.concurrent.Callable;

/**
 * Builds the ad when called.
 *
 */
public final class AdBuildTask implements Callable {

    public final FeedAdController mgr;

    public AdBuildTask(FeedAdController mgr) {
        this.mgr = mgr;
    }

    @Override
    public Object call() {
        return mgr.buildAd();
    }
}
