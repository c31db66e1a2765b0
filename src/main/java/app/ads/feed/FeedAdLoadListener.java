/*
 * Receives feed ad load results from KsLoadManager and hands the first non-null KsFeedAd to a new
 * FeedAdWrapper, or reports failure through the AdSlotManager callback. Errors and null or empty
 * lists both end in notifyAdFailed. The wrapper is loaded directly or, when asyncInit is set,
 * posted to the main thread inside an AdTask.
 */
package app.ads.feed;

import app.tasks.AdTask;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

/**
 * native/feed 广告加载时回调.
 *
 */
public final class FeedAdLoadListener implements KsLoadManager.FeedAdListener {

    public final AdSlotManager adManager;

    public FeedAdLoadListener(AdSlotManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onError(int code, String msg) {
        adManager.callback.notifyAdFailed(code, msg);
    }

    @Override
    public final void onFeedAdLoad(List feedAdList) {
        AdSlotManager adManager = this.adManager;
        //执行加载
        if (feedAdList != null && feedAdList.isEmpty() == false) {
            //有效的广告.
            for (Object item : feedAdList) {
                KsFeedAd ksFeedAd = (KsFeedAd) item;
                // Null entries are skipped, so a list like [null, adA, adB] yields a wrapper for
                // adA.
                if (ksFeedAd != null) {
                    FeedAdWrapper wrapper = new FeedAdWrapper(adManager, ksFeedAd, adManager.context, adManager.valueSet);

                    // With asyncInit, the wrapper is wrapped in an AdTask with the value 5 and
                    // posted to the main thread instead of loading on the calling thread.
                    if (adManager.asyncInit) {
                        AsyncExecutor.postToMain(new AdTask(5, wrapper));
                    } else {
                        wrapper.loadAd();
                    }
                    // Only one ad is used per load; any later entries in the list are ignored.
                    break;
                }
            }
        } else { //返回完成,但是没有返回数据,逻辑出错了.
            // 80001 is the code reported when the load reports success but the list is null or
            // empty.
            adManager.callback.notifyAdFailed(80001, "load成功，list为空");
        }
    }
}
