package app.stats;

import android.content.Context;
import android.text.TextUtils;

import app.ads.ResultCallback;
import app.config.SwitchConfigHolder;
import app.device.ConfigUtils;
import app.errors.ErrorReporter;
import app.message.MessageSender;
import app.process.CallbackRegistry;
import app.util.DeviceInfoProvider;

/**
 * On any imprint change, it refreshes switch config, sends message 32784 with device data, then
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
        // config.first must hold a Context, or these casts throw.
        SwitchConfigHolder.INSTANCE.refresh((Context) this.config.first);
        Context context = (Context) this.config.first;
        MessageSender.send(
                context,
                32784,
                DeviceInfoProvider.getInstance(context).data,
                null);
        CallbackRegistry.getInstance((Context) this.config.first);
        // Unregister the pre-process callback kept under "iscfg"
        if (!TextUtils.isEmpty("iscfg")) {
            // The registry maps are only read and changed while holding CallbackRegistry.LOCK.
            synchronized (CallbackRegistry.LOCK) {
                try {
                    if (CallbackRegistry.registeredCallbacks.containsKey("iscfg")) {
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
                    // Errors inside the lock are reported, not rethrown to the caller.
                    ErrorReporter.report(CallbackRegistry.appContext, e);
                }
            }
        }
    }
}
