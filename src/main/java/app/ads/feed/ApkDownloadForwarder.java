/*
 * Forwards the Ks SDK's APK download listener callbacks to the matching notify methods of one
 * native ad. The SDK callbacks carry almost no data, so -1 and null fill each argument they cannot
 * supply.
 */
package app.ads.feed;

import com.kwad.sdk.api.KsApkDownloadListener;

public final class ApkDownloadForwarder implements KsApkDownloadListener {
    public final KsMediationNativeAd notifier;

    public ApkDownloadForwarder(KsMediationNativeAd ksMediationNativeAd) {
        this.notifier = ksMediationNativeAd;
    }

    @Override
    public final void onDownloadFailed() {
        this.notifier.notifyOnDownloadFailed(-1L, -1L, null, null);
    }

    @Override
    public final void onDownloadFinished() {
        this.notifier.notifyOnDownloadFinished(-1L, null, null);
    }

    @Override
    public final void onDownloadStarted() {
        this.notifier.notifyOnDownloadStarted();
    }

    @Override
    public final void onIdle() {
        this.notifier.notifyOnIdel();
    }

    @Override
    public final void onInstalled() {
        this.notifier.notifyOnInstalled(null, null);
    }

    @Override
    public final void onPaused(int i) {
        this.notifier.notifyOnDownloadPause(-1L, -1L, null, null);
    }

    @Override
    public final void onProgressUpdate(int i) {
        // Progress is the only callback whose SDK value is passed on, as the third argument, with
        // a fixed 2 as the fourth.
        this.notifier.notifyOnProgressUpdate(-1L, -1L, i, 2);
    }
}
