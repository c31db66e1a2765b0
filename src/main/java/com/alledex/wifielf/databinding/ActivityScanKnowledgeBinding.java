/*
 * Holds the five paragraph TextViews of the scanning-knowledge page under a ConstraintLayout root.
 * They are set once by the public constructor, and getRoot returns that root as View.
 */
package com.alledex.wifielf.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The "about scanning" page: the five paragraphs filled with the app name.
 */
public final class ActivityScanKnowledgeBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView tvParagraph11;
    public final TextView tvParagraph21;
    public final TextView tvParagraph22;
    public final TextView tvParagraph23;
    public final TextView tvParagraph31;

    /**
     * All five TextView arguments share a type, so only their position ties each view to its
     * field. A swap compiles, and null is accepted without complaint.
     */
    public ActivityScanKnowledgeBinding(ConstraintLayout rootLayout, TextView tvParagraph11, TextView tvParagraph21, TextView tvParagraph22, TextView tvParagraph23, TextView tvParagraph31) {
        this.rootLayout = rootLayout;
        this.tvParagraph11 = tvParagraph11;
        this.tvParagraph21 = tvParagraph21;
        this.tvParagraph22 = tvParagraph22;
        this.tvParagraph23 = tvParagraph23;
        this.tvParagraph31 = tvParagraph31;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
