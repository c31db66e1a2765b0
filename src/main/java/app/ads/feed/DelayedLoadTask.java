/*
 * Runs a reward ad load for one slot when executed, then records a sample under this class's name
 * using the application context.
 */
package app.ads.feed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

public final class DelayedLoadTask implements Runnable {
    public final Context context;
    public final RewardAdLoader loader;
    public final MediationAdSlotValueSet valueSet;

    public DelayedLoadTask(RewardAdLoader valueSetLoader, MediationAdSlotValueSet mediationAdSlotValueSet, Context context) {
        this.loader = valueSetLoader;
        this.valueSet = mediationAdSlotValueSet;
        this.context = context;
    }

    @Override
    public final void run() {
        this.loader.loadAd(this.valueSet);
        final String value = DelayedLoadTask.class.getName();
        // This runs only after loadAd returns normally; if loadAd throws, no sample is recorded.
        AsyncExecutor.recordSampleTest(this.context.getApplicationContext(), value);
    }
}
