// Stand-in for the CSJ mediation native ad base of an adapter (com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd).
package com.bytedance.sdk.openadsdk.mediation.bridge.native_ad;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;

public abstract class MediationNativeAd implements Bridge {
    protected final MediationAdLoaderImpl loader;
    protected final Bridge gmBridge;

    public MediationNativeAd(MediationAdLoaderImpl loader, Bridge gmBridge) {
        this.loader = loader;
        this.gmBridge = gmBridge;
    }

    @Override
    public abstract <T> T call(int key, ValueSet valueSet, Class<T> type);

    @Override
    public abstract ValueSet values();

    /** Takes the view out of its parent, if it has one, so it can be added elsewhere. */
    protected void removeSelfFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public Bridge getGMBridge() {
        return gmBridge;
    }

    /** The app never sets a custom video player on these ads. */
    public boolean isUseCustomVideo() {
        return false;
    }

    /** The stand-in has no download UI: an adapter's download report is only logged. */
    private void downloadState(String state) {
        Log.d("MediationNativeAd", "download " + state);
    }

    public void notifyOnDownloadFailed(long total, long current, String fileName, String appName) {
        downloadState("failed");
    }

    public void notifyOnDownloadFinished(long total, String fileName, String appName) {
        downloadState("finished");
    }

    public void notifyOnDownloadStarted() {
        downloadState("started");
    }

    public void notifyOnIdel() {
        downloadState("idle");
    }

    public void notifyOnInstalled(String fileName, String appName) {
        downloadState("installed");
    }

    public void notifyOnDownloadPause(long total, long current, String fileName, String appName) {
        downloadState("paused");
    }

    public void notifyOnProgressUpdate(long total, long current, int percent, int status) {
        downloadState("progress " + percent);
    }
}
