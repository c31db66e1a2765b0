/*
 * Sets up the application: it supplies the WifiHelper singleton as the app config and keeps the
 * application context for NetworkUtils.
 */
package com.alledex.wifielf.base;

import app.net.NetworkUtils;

import app.wifi.WifiHelper;

import com.alledex.base.common.BaseApp;

public final class MainApp extends BaseApp {
    @Override // com.alledex.base.common.BaseApp
    public final WifiHelper createAppConfig() {
        return WifiHelper.INSTANCE;
    }

    @Override // com.alledex.base.common.BaseApp, android.app.Application
    public final void onCreate() {
        super.onCreate();
        // Runs after the base class setup; the application context lives as long as the process.
        NetworkUtils.appContext = getApplicationContext();
    }
}
