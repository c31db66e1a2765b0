/*
 * Carries a native-ad bind request onto the main thread. The target ad and all bind arguments are
 * captured at construction; run converts the bridge to a MediationViewBinder and calls the
 * target's bindView. KsMediationNativeAd creates it with kind 0 and posts it through
 * AsyncExecutor.postToMain.
 */
package app.ads.feed;

import android.app.Activity;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import java.util.List;

public final class NativeRenderTask implements Runnable {
    // 0 binds a KsMediationNativeAd, any other value a NativeAdWrapper
    public final int kind;
    /**
     * Cast in run to the class that kind selects; a mismatch throws ClassCastException on the main
     * thread.
     */
    public final Bridge target;
    public final Activity activity;
    public final ViewGroup container;
    public final List clickViews;
    public final List creativeViews;
    /**
     * Converted to a binder only when run executes, not at construction.
     */
    public final Bridge bridge;

    public NativeRenderTask(Bridge target, Activity activity, ViewGroup container, List clickViews, List creativeViews, Bridge bridge, int kind) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
        this.container = container;
        this.clickViews = clickViews;
        this.creativeViews = creativeViews;
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        // Both branches build the binder the same way and differ only in the cast of target.
        switch (kind) {
            case 0: {
                MediationViewBinder binder = NativeAdUtil.toViewBinder(bridge);
                KsMediationNativeAd ks = (KsMediationNativeAd) target;
                ks.bindView(activity, container, clickViews, creativeViews, binder);
                break;
            }
            default: {
                MediationViewBinder binder = NativeAdUtil.toViewBinder(bridge);
                NativeAdWrapper wrapper = (NativeAdWrapper) target;
                wrapper.bindView(activity, container, clickViews, creativeViews, binder);
                break;
            }
        }
    }
}
