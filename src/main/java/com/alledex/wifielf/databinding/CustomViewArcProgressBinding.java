/*
 * Pairs the arc progress view's ConstraintLayout root with the image view given as the
 * constructor's last argument. getRoot returns the layout, so it can be attached or used as a
 * content view.
 */
package com.alledex.wifielf.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CustomViewArcProgressBinding implements ViewBinding {
    public final AppCompatImageView imageView;
    public final ConstraintLayout rootLayout;

    public CustomViewArcProgressBinding(ConstraintLayout constraintLayout, AppCompatImageView otherImageView, AppCompatImageView imageView) {
        this.rootLayout = constraintLayout;
        this.imageView = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
