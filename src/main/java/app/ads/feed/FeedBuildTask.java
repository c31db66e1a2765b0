/*
 * Callable that returns the result of FeedAdWrapper.buildAd when invoked, letting an executor
 * perform the build.
 */
package app.ads.feed;

import java.util.concurrent.Callable;

/**
 * 构建任务,构造广告对象.
 *
 */
public final class FeedBuildTask implements Callable {

    public final FeedAdWrapper ad;

    public FeedBuildTask(FeedAdWrapper ad) {
        this.ad = ad;
    }

    @Override
    public Object call() {
        return ad.buildAd();
    }
}
