// Stand-in for the CSJ mediation custom video reporter (com.bytedance.sdk.openadsdk.mediation.bridge.IMediationCustomizeVideo).
package com.bytedance.sdk.openadsdk.mediation.bridge;

public interface IMediationCustomizeVideo {
    String getVideoUrl();

    void reportVideoAutoStart();

    void reportVideoBreak(long position);

    void reportVideoContinue(long position);

    void reportVideoError(long position, int what, int extra);

    void reportVideoFinish();

    void reportVideoPause(long position);

    void reportVideoStart();

    void reportVideoStartError(int what, int extra);
}
