// Stand-in for the CSJ mediation view binder (com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder): the app's layout ids for a native ad, handed to adapters as a bridge.
package com.bytedance.sdk.openadsdk.mediation.ad;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;

public class MediationViewBinder implements Bridge {
    public final int logoLayoutId;
    public final int mediaViewId;

    public MediationViewBinder(int logoLayoutId, int mediaViewId) {
        this.logoLayoutId = logoLayoutId;
        this.mediaViewId = mediaViewId;
    }

    @Override
    public <T> T call(int key, ValueSet valueSet, Class<T> type) {
        return MediationValueUtil.checkClassType(type);
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
