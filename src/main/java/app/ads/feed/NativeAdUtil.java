/*
 * Static helpers only: toViewBinder narrows a bridge to a MediationViewBinder, the canReport
 * checks only test for a loaded ad, and the getters read a bid report map by the KEY_ constants,
 * all going through number so that numbers stored as text still work.
 */
package app.ads.feed;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.kwad.sdk.api.KsNativeAd;

import java.util.Map;

/**
 * Helpers for the native ad bridge: the view binder handed over as a bridge, and the figures of
 * a bid report (the map under key 8006).
 */
public final class NativeAdUtil {
    public static final String KEY_BID_ECPM = "bid_ecpm";
    public static final String KEY_LOSE_BID_ECPM = "lose_bid_ecpm";
    public static final String KEY_FAILURE_CODE = "failure_code";
    public static final String KEY_WIN_ECPM = "win_ecpm";
    public static final String KEY_ADN_TYPE = "adn_type";
    public static final String KEY_ADN_NAME = "adn_name";

    private NativeAdUtil() {
    }

    public static MediationViewBinder toViewBinder(Bridge bridge) {
        // Anything that is not a MediationViewBinder, null included, gives null.
        return bridge instanceof MediationViewBinder ? (MediationViewBinder) bridge : null;
    }

    /** A bid report needs a loaded ad to report on. */
    public static boolean canReportBidWin(KsNativeAd ad) {
        return ad != null;
    }

    public static boolean canReportBidLose(KsNativeAd ad) {
        return ad != null;
    }

    public static long getBidEcpm(Map map) {
        return number(map, KEY_BID_ECPM).longValue();
    }

    public static long getLoseBidEcpm(Map map) {
        return number(map, KEY_LOSE_BID_ECPM).longValue();
    }

    public static int getFailureCode(Map map) {
        return number(map, KEY_FAILURE_CODE).intValue();
    }

    public static int getWinEcpm(Map map) {
        return number(map, KEY_WIN_ECPM).intValue();
    }

    public static int getAdnType(Map map) {
        return number(map, KEY_ADN_TYPE).intValue();
    }

    public static String getAdnName(Map map) {
        // The name is whatever the stored value prints as, or null when the key is absent.
        Object value = map.get(KEY_ADN_NAME);
        return value != null ? value.toString() : null;
    }

    /** A number stored as a Number or as its text; 0 when absent or not a number. */
    private static Number number(Map map, String key) {
        // Text is parsed as a double: "12.7" gives 12.7, which getBidEcpm turns into 12 by
        // truncation; "abc" or a missing key gives 0.
        Object value = map.get(key);
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value != null) {
            try {
                return Double.valueOf(value.toString());
            } catch (NumberFormatException ignored) {
            }
        }
        // The 0 is boxed as an Integer, so the getters' longValue and intValue work on it like on
        // any stored number.
        return 0;
    }
}
