/*
 * Builds the optimisation-complete page's binding in one step. inflate creates the view tree,
 * looks up the title and both ad containers by id in order, and throws at the first one absent.
 * The constructor is private, so inflate is the only way to get an instance, and every field of a
 * returned binding is non-null.
 */
package com.alledex.wifielf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alledex.wifielf.R;

/**
 * The optimisation-complete page: title text and the two ad containers.
 */
public final class ActivityOptimizeCompleteBinding implements ViewBinding {
    /**
     * Public, and the same object getRoot returns, so callers can use either to reach the root.
     */
    public final LinearLayout rootLayout;
    public final TextView tvTitle;
    public final FrameLayout firstAdContainer;
    public final FrameLayout secondAdContainer;

    private ActivityOptimizeCompleteBinding(LinearLayout rootLayout, TextView tvTitle, FrameLayout firstAdContainer, FrameLayout secondAdContainer) {
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
        this.firstAdContainer = firstAdContainer;
        this.secondAdContainer = secondAdContainer;
    }

    /** Inflates layout/activity_optimize_complete with no parent; a missing view throws with its resource name. */
    public static ActivityOptimizeCompleteBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_optimize_complete, null, false);
        // The starting 0 never reaches the message, because every break comes right after id is
        // set to a real view id.
        int id = 0;
        missing: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) break missing;
            id = R.id.firstAdContainer;
            FrameLayout firstAdContainer = ViewBindings.findChildViewById(view, id);
            if (firstAdContainer == null) break missing;
            id = R.id.secondAdContainer;
            FrameLayout secondAdContainer = ViewBindings.findChildViewById(view, id);
            if (secondAdContainer == null) break missing;
            // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityOptimizeCompleteBinding((LinearLayout) view, tvTitle, firstAdContainer, secondAdContainer);
        }
        // The resource name is resolved only on failure, so a successful inflate never asks
        // Resources for a name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
