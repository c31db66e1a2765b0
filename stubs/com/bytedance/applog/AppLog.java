// Stand-in for the ByteDance AppLog analytics SDK (com.bytedance.applog.AppLog, obfuscated build's names): no network; records the events it gets.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import com.bytedance.applog.alink.IALinkListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class AppLog {
    /** The default instance. */
    public static final AppLog a = new AppLog();

    /** Whether the default instance has been initialised. */
    public static boolean b;

    /** Encrypt and compress uploads. */
    public boolean t;

    /** Deep-link attribution listener. */
    public IALinkListener r;

    private final List<IDataObserver> observers = new ArrayList<>();
    private final List<String> eventNames = new ArrayList<>();

    /** Adds a data observer. */
    public synchronized void c(IDataObserver observer) {
        observers.add(observer);
    }

    /** Initialises the instance; the device ids are made here and told to the observers. */
    public synchronized void j(Context ctx, InitConfig initConfig, Activity activity) {
        String did = UUID.randomUUID().toString();
        String iid = UUID.randomUUID().toString();
        String ssid = UUID.randomUUID().toString();
        for (IDataObserver o : observers) {
            o.a(did, iid, ssid);
        }
    }

    /** Sets a custom header value (not kept: nothing reads it). */
    public void n(int value, String key) {
    }

    /** Records an event (onEventV3). */
    public synchronized void l(String event, JSONObject params) {
        eventNames.add(event);
    }

    public synchronized List<String> getEventNames() {
        return Collections.unmodifiableList(new ArrayList<>(eventNames));
    }
}
