/*
 * Runnable that starts an ad load on AdSlotManager with the slot settings, then records a sample
 * entry under this class's name through AsyncExecutor.
 */
package app.ads.feed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

/**
 * 广告初始化任务.
 *
 */
public final class AdInitTask implements Runnable {

    public final AdSlotManager adManager;
    public final Context ctx;
    public final MediationAdSlotValueSet mValueSet;

    public AdInitTask(AdSlotManager adManager, Context ctx, MediationAdSlotValueSet mValueSet) {
        this.adManager = adManager;
        this.ctx = ctx;
        this.mValueSet = mValueSet;
    }

    @Override
    public final void run() {
        Context ctx = this.ctx;
        // Both calls are given the application context instead of the context passed to the
        // constructor.
        adManager.loadAd(ctx.getApplicationContext(), mValueSet);
        AsyncExecutor.recordSampleTest(ctx.getApplicationContext(), AdInitTask.class.getName());
    }
}
