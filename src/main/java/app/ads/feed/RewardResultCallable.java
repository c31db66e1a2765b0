/*
 * Defers reading a reward result holder's result until call runs, returning whatever getResult
 * gives at that moment.
 */
package app.ads.feed;

import java.util.concurrent.Callable;

public final class RewardResultCallable implements Callable {
    public final RewardResultHolder owner;

    public RewardResultCallable(RewardResultHolder rewardResultHolder) {
        this.owner = rewardResultHolder;
    }

    @Override
    public final Object call() {
        return this.owner.getResult();
    }
}
