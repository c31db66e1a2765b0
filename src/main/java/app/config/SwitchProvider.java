/*
 * Provides one shared instance whose refresh reloads the switch config through SwitchConfig.load
 * with the given context.
 */
package app.config;

import android.content.Context;

import sdk.config.SwitchConfig;

/**
 * Entry point for reloading the SDK switch config.
 */
public final class SwitchProvider {

    public static final SwitchProvider INSTANCE = new SwitchProvider();

    public void refresh(Context context) {
        SwitchConfig.load(context);
    }
}
