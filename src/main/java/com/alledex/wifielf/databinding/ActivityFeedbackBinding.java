/*
 * Holds the feedback screen's views as public fields for direct access. There is no inflate or
 * bind, so the caller of the constructor supplies views it has already found, and getRoot returns
 * the ConstraintLayout passed first.
 */
package com.alledex.wifielf.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The feedback form: text and counter, contact field, submit button and the three tag tabs.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final EditText etFeedback;
    public final TextView hintText;
    public final EditText etEmail;
    public final TextView btnSubmit;
    public final TextView tagTab0;
    public final TextView tagTab1;
    public final TextView tagTab2;

    /**
     * Only stores references. Nothing is checked for null, so a null passed in surfaces only when
     * that field is used.
     */
    public ActivityFeedbackBinding(ConstraintLayout rootLayout, EditText etFeedback, TextView hintText, EditText etEmail, TextView btnSubmit, TextView tagTab0, TextView tagTab1, TextView tagTab2) {
        this.rootLayout = rootLayout;
        this.etFeedback = etFeedback;
        this.hintText = hintText;
        this.etEmail = etEmail;
        this.btnSubmit = btnSubmit;
        this.tagTab0 = tagTab0;
        this.tagTab1 = tagTab1;
        this.tagTab2 = tagTab2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
