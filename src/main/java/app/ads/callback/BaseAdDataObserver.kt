/*
 * Implements the applog IDataObserver with four callbacks that only write a debug line under the
 * tag BaseAdManager when CommonUtils.debug is true; nothing is stored or forwarded, so call order
 * does not matter.
 */
package app.ads.callback

import android.util.Log
import app.common.CommonUtils
import com.bytedance.applog.IDataObserver
import org.json.JSONObject

/**
 * 参数回调
 */
class BaseAdDataObserver : IDataObserver {
    /**
     * Only logs the ids, and only when CommonUtils.debug is on.
     */
    override fun a(did: String, iid: String, ssid: String) {
        if (CommonUtils.debug) Log.d("BaseAdManager", "onIdLoaded..>>did" + did + "<...iid>" + iid + "<...ssid>" + ssid)

    }

    /**
     * None of the received ids reach the log, only the fixed message text.
     */
    override fun b(
        changed: Boolean,
        oaid: String?,
        androidId: String,
        advertisingId: String,
        imei: String,
        meid: String,
        serialno: String
    ) {
        if (CommonUtils.debug) Log.d("BaseAdManager", "onRemoteIdGet")

    }

    /**
     * Both JSON arguments are ignored, so null input is harmless.
     */
    override fun d(localConfig: JSONObject?, enableABTest: Boolean) {
        if (CommonUtils.debug) Log.d("BaseAdManager", "onRemoteAbConfigGet")

    }

    override fun c(config: JSONObject?, fromLocal: Boolean) {
        if (CommonUtils.debug) Log.d("BaseAdManager", "onRemoteConfigGet")
    }
}
