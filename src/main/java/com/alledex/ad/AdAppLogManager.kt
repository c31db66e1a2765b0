/*
 * Routed IAdAppLog implementation: init does nothing, and onEvent logs the event name in debug
 * builds, then always passes it to AppLog with a null second argument.
 */
package com.alledex.ad

import android.content.Context
import android.util.Log
import app.common.CommonUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.applog.AppLog
import com.alledex.base.inf.IAdAppLog

@Route(path = "/ad/appLog", name = "AdAppLogManager")
class AdAppLogManager : IAdAppLog {
    override fun init(context: Context) {
    }

    override fun onEvent(event: String) {
        if (CommonUtils.debug) {
            Log.d("AdAppLogManager", "onEvent..>$event")
        }
        AppLog.a.l(event, null)
    }
}
