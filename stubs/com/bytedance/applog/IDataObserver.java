// Stand-in for the ByteDance AppLog data observer (com.bytedance.applog.IDataObserver, obfuscated build's method names).
package com.bytedance.applog;

import org.json.JSONObject;

public interface IDataObserver {
    /** Device ids loaded. */
    void a(String did, String iid, String ssid);

    /** Remote ids received. */
    void b(boolean changed, String oaid, String androidId, String advertisingId, String imei, String meid, String serialno);

    /** Remote config received. */
    void c(JSONObject config, boolean fromLocal);

    /** Remote A/B config received. */
    void d(JSONObject config, boolean enableABTest);
}
