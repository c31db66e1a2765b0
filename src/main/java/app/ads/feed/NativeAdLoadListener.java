/*
 * Receives native ad load results from KsLoadManager and reports the first non-null KsNativeAd,
 * wrapped in a NativeAdWrapper, as a success on the AdSlotManager callback. Unlike the feed
 * listener, there is no separate load or render step before success. Errors and null or empty
 * lists end in notifyAdFailed.
 */
package app.ads.feed;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

/**
 * native/feed 广告加载时回调.
 *
 */
public final class NativeAdLoadListener implements KsLoadManager.NativeAdListener {

    public final AdSlotManager adManager;

    public NativeAdLoadListener(AdSlotManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onError(int code, String msg) {
        adManager.callback.notifyAdFailed(code, msg);
    }

    @Override
    public final void onNativeAdLoad(List nativeAdList) {
        AdSlotManager adManager = this.adManager;
        //执行加载
        if (nativeAdList != null && nativeAdList.isEmpty() == false) {
            //有效的广告.
            for (Object item : nativeAdList) {
                KsNativeAd ksNativeAd = (KsNativeAd) item;
                if (ksNativeAd != null) {
                    NativeAdWrapper wrapper = new NativeAdWrapper(adManager, ksNativeAd, adManager.context, adManager.valueSet);
                    //native 加载成功.
                    adManager.callback.notifyAdSuccess(wrapper, adManager.valueSet);
                    // Later entries in the list are never reported.
                    break;
                }
            }
        } else { //返回完成,但是没有返回数据,逻辑出错了.
            // Uses the same 80001 code as the feed listener for a null or empty list.
            adManager.callback.notifyAdFailed(80001, "load成功，list为空");
        }
    }
}
