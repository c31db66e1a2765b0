// Stand-in for the CSJ mediation manager of one ad (com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager).
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.UUID;

public class MediationBaseManager {
    private final String slotId;
    private final boolean express;
    private boolean ready;
    private boolean destroyed;
    private MediationAdEcpmInfo showEcpm;

    public MediationBaseManager(String slotId, boolean express) {
        this.slotId = slotId;
        this.express = express;
    }

    /** Called by the ad stand-ins: the ad is loaded and can be shown. */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /** Called by the ad stand-ins when the ad shows: from then on getShowEcpm answers. */
    public void markShown() {
        ready = false;
        showEcpm = new MediationAdEcpmInfo(slotId, UUID.randomUUID().toString());
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public boolean isExpress() {
        return express;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Null until the ad has shown. */
    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
