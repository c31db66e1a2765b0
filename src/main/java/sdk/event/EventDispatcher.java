/*
 * Runs every event code on one HandlerThread started in the private constructor, so events are
 * handled one at a time in the order they were posted. MessageSender, for example, posts them with
 * this instance's handler. getInstance builds the single instance lazily from the application
 * context. dispatch writes privacy results to PreferenceStore, records launches through
 * StoreManager, creates marker files in the app's files directory and reloads SwitchConfig.
 */
package sdk.event;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import app.telemetry.PageTracker;
import app.telemetry.StoreManager;
import sdk.config.SwitchConfig;
import sdk.init.UmengConfig;
import sdk.log.SdkLog;
import sdk.report.ExceptionReporter;
import sdk.store.PreferenceStore;

/**
 * Works off the SDK's event codes on one background thread: 32800/32792 the privacy grant,
 * 32793 the compliance report, 32781 the first ("zero") launch, 32791 a later launch, 32784 a
 * changed config, 4099 the queued page durations.
 */
public final class EventDispatcher {

    private static EventDispatcher instance;

    public final Context context;
    public final Handler handler;

    private EventDispatcher(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("sdk_event_dispatcher");
        thread.start();
        this.handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    dispatch(msg.what, msg.obj);
                } catch (Throwable e) {
                    ExceptionReporter.report(EventDispatcher.this.context, e);
                }
            }
        };
    }

    public static synchronized EventDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new EventDispatcher(context.getApplicationContext());
        }
        return instance;
    }

    private void dispatch(int what, Object data) throws Exception {
        SdkLog.log("MobclickRT", "--->>> dispatch event: " + what);
        switch (what) {
            case 32800:
                PreferenceStore.putString(context, "policy_grant_time", String.valueOf(System.currentTimeMillis()));
                break;
            case 32792:
                // String.valueOf turns a null payload into the text "null" instead of failing.
                PreferenceStore.putString(context, "policy_grant_result", String.valueOf(data));
                break;
            case 32793:
                PreferenceStore.putString(context, "policy_report", String.valueOf(data));
                createFlag("umeng_policy_result_flag");
                break;
            case 32781:
                // The launch record is stored before the flag file is created and the switches are
                // reloaded, so it is already kept if either later step throws.
                sendLaunch(true);
                createFlag("umeng_zcfg_flag");
                SwitchConfig.load(context);
                break;
            case 32791:
                sendLaunch(false);
                // pendingLaunch is cleared under the same lock SwitchConfig uses, so threads that
                // read it under that lock see the change.
                synchronized (SwitchConfig.lock) {
                    SwitchConfig.pendingLaunch = false;
                }
                break;
            case 32784:
                SwitchConfig.load(context);
                break;
            case 4099:
                PageTracker.flushPendingEvents(context);
                break;
            // Codes that are not listed are ignored without error.
            default:
                break;
        }
    }

    // A launch envelope in the local store; the first one is marked as the zero packet.
    private void sendLaunch(boolean zeroPacket) throws Exception {
        JSONObject launch = new JSONObject();
        launch.put("launch_time", System.currentTimeMillis());
        launch.put("zero", zeroPacket);
        launch.put("channel", UmengConfig.channel);
        StoreManager.send(UmengConfig.appKey, launch, 1);
    }

    /**
     * createNewFile leaves an existing file alone and returns false, so a repeated event does not
     * fail; only I/O errors throw.
     */
    private void createFlag(String name) throws IOException {
        new File(context.getFilesDir(), name).createNewFile();
    }
}
