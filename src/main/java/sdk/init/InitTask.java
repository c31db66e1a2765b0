/*
 * Runs one of three startup jobs, chosen by a kind code fixed at construction. Two of the jobs
 * read the device identifier through PacketUtil: one hands it to UmengConfig.callback, and the
 * other saves it, together with the time the read took, to the "umeng_sp_oaid" preferences and
 * then lowers TaskState.initCount. The third job builds every interceptor class in
 * Registry.interceptorIndex, initializes each one with the context, appends it to
 * Registry.interceptorList, and then marks the interceptors ready and wakes the threads waiting on
 * the lock.
 */
package sdk.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import java.util.Map;
import java.util.Set;

import app.collections.IndexMap;
import app.misc.SdkHelper;
import app.oaid.OaidCallback;
import app.registry.Registry;
import app.telemetry.PacketUtil;

public final class InitTask implements Runnable {
    /**
     * 0 forwards the identifier, 1 stores it, and any other value initializes interceptors.
     */
    public final int kind;
    public final Context context;

    public InitTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Context context = this.context;
                // Kind 0 stores nothing. If no callback is set, the identifier is read and
                // dropped.
                String deviceId = PacketUtil.getDeviceIdentifier(context);
                OaidCallback oaidCallback = UmengConfig.callback;
                if (oaidCallback != null) {
                    oaidCallback.onOaid(deviceId);
                    return;
                }
                return;
            }
            case 1:
                try {
                    SharedPreferences sharedPreferences = this.context.getSharedPreferences("umeng_sp_oaid", Context.MODE_PRIVATE);
                    // requiredTime is the read time in milliseconds. For example, a start of 1000
                    // and an end of 1250 store the string "250".
                    long startTime = System.currentTimeMillis();
                    String oaid = PacketUtil.getDeviceIdentifier(this.context);
                    long requiredTime = System.currentTimeMillis() - startTime;
                    // The timing is kept only when an identifier came back. An empty or null
                    // result skips it.
                    if (!TextUtils.isEmpty(oaid) && sharedPreferences != null) {
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("key_umeng_sp_oaid_required_time", "" + requiredTime);
                        edit.commit();
                    }
                    try {
                        if (sharedPreferences != null) {
                            SharedPreferences.Editor edit2 = sharedPreferences.edit();
                            // Written even when the identifier is empty, which replaces any
                            // earlier value under this key.
                            edit2.putString("key_umeng_sp_oaid", oaid);
                            edit2.commit();
                        }
                        // Decremented under the TaskState class lock, and ShutdownTask treats zero
                        // as done. If a commit or the read throws, the method returns early and
                        // the count is not lowered.
                        synchronized (TaskState.class) {
                            TaskState.initCount--;
                        }
                        return;
                    } catch (Throwable th) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }

            default:
                IndexMap interceptorIndex = Registry.interceptorIndex;
                // With no registered interceptors this returns without setting interceptorHasInit or
                // notifying waiters on interceptorInitLock.
                if (interceptorIndex == null || interceptorIndex.isEmpty()) {
                    return;
                }
                // Each value must be an interceptor class with a public no-argument constructor.
                // getConstructor finds only public ones.
                for (Map.Entry entry : (Set<Map.Entry>) interceptorIndex.entrySet()) {
                    Class interceptorClass = (Class) entry.getValue();
                    try {
                        IInterceptor interceptor = (IInterceptor) interceptorClass.getConstructor(new Class[0]).newInstance(new Object[0]);
                        interceptor.init(this.context);
                        Registry.interceptorList.add(interceptor);
                    } catch (Exception e) {
                        // One failure ends the loop. Interceptors already added stay in the list,
                        // and interceptorHasInit is left unset.
                        throw new InitException("ARouter::ARouter init interceptor error! name = [" + interceptorClass.getName() + "], reason = [" + e.getMessage() + "]");
                    }
                }
                // The flag is set before threads waiting on the lock are woken. Keep this order.
                Registry.interceptorHasInit = true;
                // Reached only after every interceptor in the index has been created and
                // initialized.
                SdkHelper.logger.info("ARouter::", "ARouter interceptors init over.");
                synchronized (Registry.interceptorInitLock) {
                    Registry.interceptorInitLock.notifyAll();
                }
        }
    }
}
