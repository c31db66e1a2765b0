/*
 * Relays video playback events to a KsNativeAd's start and end reports. It does this both through
 * the generic Bridge call entry and through the IMediationCustomizeVideo report methods. Only
 * start and finish are forwarded; the other report methods do nothing, and getVideoUrl and values
 * return null. While ksAd is null, every report is skipped.
 */
package app.ads.feed;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.IMediationCustomizeVideo;
import com.kwad.sdk.api.KsNativeAd;

public final class KsVideoBridge implements Bridge, IMediationCustomizeVideo {
    /**
     * No constructor sets this, so it stays null until assigned from outside; each report checks
     * it first.
     */
    public KsNativeAd ksAd;

    @Override
    public final <T> T call(int key, ValueSet valueSet, Class<T> type) {
        // Key 8165 leads to the same play-start report as reportVideoStart, and 8168 to the
        // play-end report as reportVideoFinish; any other key does nothing.
        if (key == 8165) {
            KsNativeAd ksNativeAd = this.ksAd;
            if (ksNativeAd != null) {
                ksNativeAd.reportAdVideoPlayStart();
            }
        } else if (key == 8168) {
            KsNativeAd ksNativeAd2 = this.ksAd;
            if (ksNativeAd2 != null) {
                ksNativeAd2.reportAdVideoPlayEnd();
            }
        }
        // Returns null for every key, so callers get no value back whatever type they ask for.
        return null;
    }

    @Override
    public final String getVideoUrl() {
        return null;
    }

    @Override
    public final void reportVideoAutoStart() {
    }

    @Override
    public final void reportVideoBreak(long j) {
    }

    @Override
    public final void reportVideoContinue(long j) {
    }

    @Override
    public final void reportVideoError(long j, int i, int i2) {
    }

    @Override
    public final void reportVideoFinish() {
        KsNativeAd ksNativeAd = this.ksAd;
        if (ksNativeAd != null) {
            ksNativeAd.reportAdVideoPlayEnd();
        }
    }

    @Override
    public final void reportVideoPause(long j) {
    }

    @Override
    public final void reportVideoStart() {
        KsNativeAd ksNativeAd = this.ksAd;
        if (ksNativeAd != null) {
            ksNativeAd.reportAdVideoPlayStart();
        }
    }

    @Override
    public final void reportVideoStartError(int i, int i2) {
    }

    @Override
    public final ValueSet values() {
        return null;
    }
}
