/*
 * Binds an already inflated toolbar view. It checks that four required child views exist, then
 * wraps the view, cast to ConstraintLayout, as the binding root. The checks run in a fixed order
 * and stop at the first miss, which is reported by resource name in a NullPointerException.
 */
package com.alledex.wifielf.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alledex.wifielf.R;

public final class MergeToolbarBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public MergeToolbarBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    public static MergeToolbarBinding bind(View view) {
        // i ends up holding the id of the first child that is missing
        int i = R.id.imgSetting;
        // For example, if imgSetting and textCenter are found but textLeft is not, id is already
        // textLeft when the nested ifs fall through, and the message names textLeft.
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.imgSetting)) != null) {
            int id = R.id.textCenter;
            if (ViewBindings.findChildViewById(view, R.id.textCenter) != null) {
                id = R.id.textLeft;
                // A child with this id but a different view type fails the cast with
                // ClassCastException instead of the missing-view error.
                if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.textLeft)) != null) {
                    id = R.id.textRight;
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.textRight)) != null) {
                        return new MergeToolbarBinding((ConstraintLayout) view);
                    }
                }
            }
            i = id;
        }
        // If imgSetting itself is missing, execution skips the block and i still holds imgSetting.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
