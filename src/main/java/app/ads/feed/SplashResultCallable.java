/*
 * Defers fetching a splash holder's result until call runs, returning whatever getSplashResult
 * gives at that moment.
 */
package app.ads.feed;

import java.util.concurrent.Callable;

public final class SplashResultCallable implements Callable {
    public final SplashResultHolder owner;

    public SplashResultCallable(SplashResultHolder splashResultHolder) {
        this.owner = splashResultHolder;
    }

    @Override
    public final Object call() {
        return this.owner.getSplashResult();
    }
}
