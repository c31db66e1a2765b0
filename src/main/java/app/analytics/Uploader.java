/*
 * Provides one lazily made Uploader whose flush sends the shared event dispatcher's whole queue at
 * once.
 */
package app.analytics;

import android.content.Context;

import app.common.AppEventManager;

/**
 * Uploads the app events still queued, e.g. when the app is left.
 */
public final class Uploader {

    private static Uploader instance;

    /**
     * context is not used, and every caller gets the same instance.
     */
    public static synchronized Uploader getInstance(Context context) {
        if (instance == null) {
            instance = new Uploader();
        }
        return instance;
    }

    public void flush() {
        AppEventManager.getInstance().getDispatcher().flush();
    }
}
