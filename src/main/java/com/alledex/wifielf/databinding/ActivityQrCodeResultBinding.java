/*
 * Holds the QR result page's LinearLayout root and one TextView. getRoot hands back the layout.
 */
package com.alledex.wifielf.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ActivityQrCodeResultBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView textView;

    /**
     * Does no lookup or null check; the caller passes in views it has already found.
     */
    public ActivityQrCodeResultBinding(LinearLayout linearLayout, TextView textView) {
        this.rootLayout = linearLayout;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
