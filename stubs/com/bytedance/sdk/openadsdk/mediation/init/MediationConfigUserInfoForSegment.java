// Stand-in for the CSJ mediation segment info (com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment).
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfigUserInfoForSegment {
    private String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
