/*
 * Forwards imprint changes to a runtime refresh, using the Context stored in the config's first
 * slot for every call.
 */
package app.stats;

import android.content.Context;
import android.text.TextUtils;

import app.ads.ResultCallback;
import app.config.SwitchProvider;
import app.device.ConfigUtils;
import app.process.CallbackRegistry;
import sdk.event.EventDispatcher;
import sdk.message.MessageSender;
import sdk.report.ExceptionReporter;

/**
 * On any imprint change, it refreshes switch config, sends message 32784 to the SDK event handler, then
 * drops the "iscfg" pre-process callback.
 */
public final class ImprintChangeHandler implements ImprintListener {

    public final ResultCallback config;

    public ImprintChangeHandler(ResultCallback config) {
        this.config = config;
    }

    @Override
    public void onImprintValueChanged(String key, String value) {
        ConfigUtils.logError(
                "MobclickRT",
                "--->>> onImprintValueChanged: key=" + key + "; value= " + value);
        // The config's first slot must hold a Context, or this cast throws.
        SwitchProvider.INSTANCE.refresh((Context) this.config.first);
        Context context = (Context) this.config.first;
        // The message goes to the handler taken from the dispatcher instance for the same context,
        // with null as the extra argument.
        MessageSender.sendEvent(
                context,
                32784,
                EventDispatcher.getInstance(context).handler,
                null);
        // Only the call is needed here; the returned registry is not kept.
        CallbackRegistry.getInstance((Context) this.config.first);
        // Unregister the pre-process callback kept under "iscfg"
        if (!TextUtils.isEmpty("iscfg")) {
            // The registry map is only read and changed while holding CallbackRegistry.LOCK.
            synchronized (CallbackRegistry.LOCK) {
                try {
                    if (CallbackRegistry.preProcessCallbacks.containsKey("iscfg")) {
                        ConfigUtils.logInfo(
                                "MobclickRT",
                                "--->>> unregistPreProcessCallback: unregist [iscfg] success.");
                        CallbackRegistry.preProcessCallbacks.remove("iscfg");
                    } else {
                        ConfigUtils.logInfo(
                                "MobclickRT",
                                "--->>> unregistPreProcessCallback: can't find [iscfg], pls regist first.");
                    }
                } catch (Throwable e) {
                    ExceptionReporter.report(CallbackRegistry.appContext, e);
                }
            }
        }
    }
}
