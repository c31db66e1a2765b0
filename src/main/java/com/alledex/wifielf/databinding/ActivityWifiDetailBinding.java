package com.alledex.wifielf.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.allen.library.shape.ShapeTextView;

/**
 * The network detail page: action button and the host, port and token texts.
 */
public final class ActivityWifiDetailBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ShapeTextView actionButton;
    public final TextView tokenText;
    public final TextView portText;
    public final TextView hostText;

    public ActivityWifiDetailBinding(ConstraintLayout rootLayout, ShapeTextView actionButton, TextView tokenText, TextView portText, TextView hostText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.tokenText = tokenText;
        this.portText = portText;
        this.hostText = hostText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
