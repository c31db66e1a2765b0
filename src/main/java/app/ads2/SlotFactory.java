/*
 * Builds the object behind each shared Lazy instance. It is a Function0 whose fixed kind code
 * picks what invoke returns, and the holders pass it to AppUtils.lazyValue. Codes 0 to 4 give the
 * openadsdk slots, 5 to 9 give the Anythink slots, and 11 to 18 give app services. Each of those
 * codes builds a new object on every call.
 */
package app.ads2;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.ads3.AppAdManager;
import app.common.AnalyticsTracker;
import app.common.JsonHelper;
import app.network.ApiClient;
import app.service.AdLoadingDialog;
import app.service.BuglyHelper;
import app.service.UmengHelper;
import app.ui.AppContext;
import kotlin.Unit;
import app.wifi.WifiInit;
import kotlin.jvm.functions.Function0;

public final class SlotFactory implements Function0<Object> {
    /**
     * Each holder passes its own constant. For example, SplashSlot passes 4 and AnythinkBannerSlot
     * passes 5.
     */
    public final int kind;

    public SlotFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Returned for kind 10 and for any code outside 0 to 18. Kind 11 swaps it for a
        // BuglyHelper.
        Object result = Unit.INSTANCE;
        switch (kind) {
            case 0: return new BannerSlot();
            case 1: return new FeedSlot();
            case 2: return new InsertSlot();
            case 3: return new RewardAdManager();
            case 4: {
                SplashSlot slot = new SplashSlot();
                // Only the splash slot gets an ad loader at creation. It is made from TTAdSdk's
                // manager with the context held by AppContext.
                slot.adLoader = TTAdSdk.getAdManager().createAdNative(AppContext.INSTANCE.getContext());
                return slot;
            }
            case 5: return new AnythinkBannerSlot();
            case 6: return new AnythinkFeedSlot();
            case 7: return new AnythinkInsertSlot();
            case 8: return new AnythinkRewardSlot();
            case 9: return new AnythinkSplashSlot();
            case 10: break;
            case 11:
                result = new BuglyHelper();
                break;
            case 12: return new AdLoadingDialog();
            case 13: return new UmengHelper();
            case 14: return new AppAdManager();
            case 15: return new ApiClient();
            case 16: return new AnalyticsTracker();
            case 17: return new JsonHelper();
            case 18: return new WifiInit();
            default: {
                return result;
            }
        }
        // Only kinds 10 and 11 reach this line, because every other listed kind returns inside its
        // case.
        return result;
    }
}
