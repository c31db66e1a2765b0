/*
 * Built per loaded native ad and handed to mediation as a Bridge; mediation calls call with key
 * 8159 to bind the ad, and the views it passes are registered with the Kuaishou ad either at once
 * or, when the manager's asyncInit is set, through a NativeRenderTask posted to the main thread.
 */
package app.ads.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

/**
 * One loaded Kuaishou native (self-rendered) ad. The mediation side binds it to its views through
 * call key 8159; shows and clicks go to mGMAd.
 */
public final class NativeAdWrapper implements Bridge {
    public final AdSlotManager manager;
    public final KsNativeAd ksAd;
    public final Context context;
    public final MediationAdSlotValueSet valueSet;
    public Caller mGMAd;

    public NativeAdWrapper(AdSlotManager manager, KsNativeAd ksAd, Context context, MediationAdSlotValueSet valueSet) {
        this.manager = manager;
        this.ksAd = ksAd;
        this.context = context;
        this.valueSet = valueSet;
    }

    public void bindView(Activity activity, ViewGroup container, List clickViews, List creativeViews, MediationViewBinder binder) {
        // As in KsMediationNativeAd, creative views also take clicks.
        if (clickViews != null && creativeViews != null) {
            // This adds to the caller's own click list; if either list is null nothing is merged.
            clickViews.addAll(creativeViews);
        }
        // The unchecked cast needs every element to be a View; interactions go to a
        // NativeInteractionCallback bound to this wrapper.
        ksAd.registerViewForInteraction(container, (List<View>) clickViews, new NativeInteractionCallback(this));
    }

    @Override
    public <T> T call(int key, ValueSet valueSet, Class<T> type) {
        if (key == 8159) {
            // valueSet here is the call's argument, not the field of the same name.
            Activity activity = valueSet.objectValue(20033, Activity.class);
            ViewGroup container = valueSet.objectValue(8067, ViewGroup.class);
            List clickViews = valueSet.objectValue(8068, List.class);
            List creativeViews = valueSet.objectValue(8069, List.class);
            Bridge bridge = valueSet.objectValue(8071, Bridge.class);
            if (manager.asyncInit) {
                AsyncExecutor.postToMain(new NativeRenderTask(this, activity, container, clickViews, creativeViews, bridge, 1));
            } else {
                bindView(activity, container, clickViews, creativeViews, NativeAdUtil.toViewBinder(bridge));
            }
        }
        // Every key, 8159 or not, returns the same checkClassType(type) result.
        return MediationValueUtil.checkClassType(type);
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
