// Stand-in for the CSJ mediation ad request seen by an adapter (com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet).
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

import java.util.Map;

public interface MediationAdSlotValueSet {
    Map<String, Object> getExtraObject();

    boolean isMuted();

    String getADNId();

    String getUserId();
}
