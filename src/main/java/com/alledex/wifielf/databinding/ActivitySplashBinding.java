/*
 * Holds the splash screen's loading text and linear progress indicator under a ConstraintLayout
 * root.
 */
package com.alledex.wifielf.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding of activity_splash, built by SplashActivity from the views it looks up.
 */
public final class ActivitySplashBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView loadingText;
    public final LinearProgressIndicator progressIndicator;

    /**
     * Stores the given views as they are, with no null or type checks. getRoot returns rootLayout
     * typed as View.
     */
    public ActivitySplashBinding(ConstraintLayout rootLayout, TextView loadingText, LinearProgressIndicator progressIndicator) {
        this.rootLayout = rootLayout;
        this.loadingText = loadingText;
        this.progressIndicator = progressIndicator;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
