/*
 * A one-shot thread that the caller must start. When it runs, it logs the failed check and stores
 * one problem record with the code and a timestamp through StoreManager. The record uses the same
 * kind 3 that AnalyticsCore uses for crashes. Any failure goes to ExceptionReporter, so nothing
 * escapes the thread to the uncaught-exception handler.
 */
package sdk.init;

import android.content.Context;

import org.json.JSONObject;

import app.telemetry.StoreManager;
import sdk.log.SdkLog;
import sdk.report.ExceptionReporter;

/**
 * Records an SDK integration problem off the main thread: code 0 the base library is missing,
 * 1 the push module and 2 the share module are too old for it.
 */
public final class ConfigInitThread extends Thread {

    public final Context context;
    public final int code;

    public ConfigInitThread(Context context, int code) {
        this.context = context;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            SdkLog.info("MobclickRT", "--->>> init check failed, code: " + code);
            JSONObject problem = new JSONObject();
            problem.put("init_check", code);
            problem.put("ts", System.currentTimeMillis());
            StoreManager.send(UmengConfig.appKey, problem, 3);
        } catch (Throwable e) {
            ExceptionReporter.report(context, e);
        }
    }
}
