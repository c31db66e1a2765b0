/*
 * Binds an inflated white toolbar view by checking for the same four children as the plain
 * toolbar, in the same order. The view becomes the binding root once all four are present;
 * otherwise the first absent child is named in a NullPointerException.
 */
package com.alledex.wifielf.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alledex.wifielf.R;

public final class MergeWhiteToolbarBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public MergeWhiteToolbarBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    public static MergeWhiteToolbarBinding bind(View view) {
        // i ends up holding the id of the first child that is missing
        int i = R.id.imgSetting;
        // For example, if textRight alone is missing, id has been advanced to textRight and is
        // copied into i below.
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.imgSetting)) != null) {
            int id = R.id.textCenter;
            if (ViewBindings.findChildViewById(view, R.id.textCenter) != null) {
                id = R.id.textLeft;
                // The explicit casts mean a child of an unexpected type throws ClassCastException
                // before any null check applies.
                if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.textLeft)) != null) {
                    id = R.id.textRight;
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.textRight)) != null) {
                        return new MergeWhiteToolbarBinding((ConstraintLayout) view);
                    }
                }
            }
            i = id;
        }
        // getResourceName turns the id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
