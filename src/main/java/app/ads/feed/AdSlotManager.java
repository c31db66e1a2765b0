/*
 * A mediation request enters through loadAd, which keeps the context and value set, turns the
 * slot's ADN id into a Kuaishou position id and starts a native or feed load; the load listeners
 * are given this manager, so they can reach its callback and fields.
 */
package app.ads.feed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.ref.WeakReference;

/**
 * Loads Kuaishou feed (express) or native ads for one mediation request and reports the outcome
 * to its callback.
 */
public final class AdSlotManager {

    /** Where the outcome of a load goes. */
    public interface Callback {
        void notifyAdSuccess(Object ad, Object extra);

        void notifyAdFailed(int code, String msg);
    }

    public final Callback callback;
    /** True for self-rendered native ads, false for express feed ads. */
    public final boolean nativeAd;
    /** True when the ad is set up on the main thread after loading. */
    public boolean asyncInit;
    public Context context;
    public WeakReference<Context> contextRef;
    public MediationAdSlotValueSet valueSet;

    public AdSlotManager(Callback callback, boolean nativeAd) {
        this.callback = callback;
        this.nativeAd = nativeAd;
    }

    public void loadAd(Context context, MediationAdSlotValueSet valueSet) {
        // These fields are set before any check, so they hold the latest request even when it
        // fails below.
        this.context = context;
        this.contextRef = new WeakReference<>(context);
        this.valueSet = valueSet;
        long posId;
        try {
            // A non-numeric or missing id fails with code 80001 and no load starts; "12345"
            // becomes position 12345.
            posId = Long.parseLong(valueSet.getADNId());
        } catch (Exception e) {
            callback.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // A null load manager fails with the same code 80001.
        if (loadManager == null) {
            callback.notifyAdFailed(80001, "ks sdk not init");
            return;
        }
        KsScene scene = new KsScene.Builder(posId).build();
        if (nativeAd) {
            loadManager.loadNativeAd(scene, new NativeAdLoadListener(this));
        } else {
            loadManager.loadFeedAd(scene, new FeedAdLoadListener(this));
        }
    }
}
