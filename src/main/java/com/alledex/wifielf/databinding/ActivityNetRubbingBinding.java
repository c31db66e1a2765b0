/*
 * Holds the net-rubbing screen's device count text, progress bar, list and search text under a
 * LinearLayout root. Both inflate overloads end in bind, and bind can also be called alone on a
 * view already inflated from this layout. bind looks up each view by id in a fixed order and
 * builds the binding only when all four are found, so a returned binding never holds a null field.
 */
package com.alledex.wifielf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alledex.wifielf.R;

/**
 * Views of layout activity_net_rubbing, looked up by id; a missing view fails with its resource name.
 */
public final class ActivityNetRubbingBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, which returns it typed as
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final TextView deviceCountText;
    public final ProgressBar loadingView;
    public final RecyclerView recyclerView;
    public final TextView searchTextView;

    private ActivityNetRubbingBinding(LinearLayout rootView, TextView deviceCountText, ProgressBar loadingView, RecyclerView recyclerView, TextView searchTextView) {
        this.rootView = rootView;
        this.deviceCountText = deviceCountText;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.searchTextView = searchTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and false, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static ActivityNetRubbingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attach false so the inflater returns the layout's own root and
     * not parent, which is what bind needs. A non-null parent still supplies layout params. When
     * attachToParent is true, parent must be non-null because addView is called on it.
     */
    public static ActivityNetRubbingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_net_rubbing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNetRubbingBinding bind(View rootView) {
        int id;
        // id always holds the id being searched, so a break leaves it on the first missing view.
        // For example, if only loadingView is absent, the exception names loadingView's resource
        // and recyclerView and searchTextView are never looked up.
        missingId: {
            id = R.id.deviceCountText;
            TextView deviceCountText = ViewBindings.findChildViewById(rootView, id);
            if (deviceCountText == null) {
                break missingId;
            }
            id = R.id.loadingView;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.searchTextView;
            TextView searchTextView = ViewBindings.findChildViewById(rootView, id);
            if (searchTextView == null) {
                break missingId;
            }
            // Throws ClassCastException if the view passed in is not a LinearLayout.
            return new ActivityNetRubbingBinding((LinearLayout) rootView, deviceCountText, loadingView, recyclerView, searchTextView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
