/*
 * Reports whether a splash holder's ad can be shown, checked when call runs. If there is no ad
 * yet, or isAdEnable is false, the result is not ready; otherwise it is ready.
 */
package app.ads.feed;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.concurrent.Callable;

public final class SplashReadyCallable implements Callable {
    public final SplashResultHolder owner;

    public SplashReadyCallable(SplashResultHolder splashResultHolder) {
        this.owner = splashResultHolder;
    }

    @Override
    public final Object call() {
        final KsSplashScreenAd splashAd = this.owner.splashAd;
        return (splashAd == null || !splashAd.isAdEnable()) ? MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY : MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }
}
