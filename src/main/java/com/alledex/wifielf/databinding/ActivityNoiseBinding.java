/*
 * Inflates the noise page layout and wraps its LinearLayout root as the binding's root view.
 */
package com.alledex.wifielf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.alledex.wifielf.R;

/**
 * Holds only the root of the static "all devices" page.
 */
public final class ActivityNoiseBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    private ActivityNoiseBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    public static ActivityNoiseBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root itself.
        // If the layout's root is not a LinearLayout, the cast throws.
        return new ActivityNoiseBinding((LinearLayout) inflater.inflate(R.layout.activity_noise, null, false));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
