/*
 * Holds the network detail page's views under a ConstraintLayout root, stored unchanged by the
 * public constructor with no lookup or check.
 */
package com.alledex.wifielf.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.allen.library.shape.ShapeTextView;

/**
 * The network detail page: action button and the SSID, signal and security texts.
 */
public final class ActivityWifiDetailBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ShapeTextView actionButton;
    public final TextView securityText;
    public final TextView signalText;
    public final TextView ssidText;

    /**
     * securityText, signalText and ssidText are all TextViews passed by position. Their order must
     * match the parameter names, because a swap compiles and binds each field to the wrong view.
     */
    public ActivityWifiDetailBinding(ConstraintLayout rootLayout, ShapeTextView actionButton, TextView securityText, TextView signalText, TextView ssidText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.securityText = securityText;
        this.signalText = signalText;
        this.ssidText = ssidText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
