/*
 * Gives typed access to the network battery page's views. Only inflate is offered and the
 * constructor is private, so every instance comes from inflating activity_net_battery. The four
 * views are looked up in order, and the first one absent aborts with a NullPointerException.
 */
package com.alledex.wifielf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alledex.wifielf.R;

/**
 * The network battery page: scanning panel with its progress text, result panel with the minutes.
 */
public final class ActivityNetBatteryBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout resultLayout;
    public final LinearLayout scanningLayout;
    public final TextView minutesText;
    public final TextView progressText;

    private ActivityNetBatteryBinding(LinearLayout rootLayout, LinearLayout resultLayout, LinearLayout scanningLayout, TextView minutesText, TextView progressText) {
        this.rootLayout = rootLayout;
        this.resultLayout = resultLayout;
        this.scanningLayout = scanningLayout;
        this.minutesText = minutesText;
        this.progressText = progressText;
    }

    /** Inflates layout/activity_net_battery with no parent; a missing view throws with its resource name. */
    public static ActivityNetBatteryBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is detached and its XML layout params are not kept.
        // Attaching it is left to the caller.
        View view = inflater.inflate(R.layout.activity_net_battery, null, false);
        int id = 0;
        // The labeled block lets any failed lookup break straight to the throw below while id
        // still names that lookup. Only a complete set of views reaches the return.
        missing: {
            id = R.id.resultLayout;
            LinearLayout resultLayout = ViewBindings.findChildViewById(view, id);
            if (resultLayout == null) break missing;
            id = R.id.scanningLayout;
            LinearLayout scanningLayout = ViewBindings.findChildViewById(view, id);
            if (scanningLayout == null) break missing;
            id = R.id.minutesText;
            TextView minutesText = ViewBindings.findChildViewById(view, id);
            if (minutesText == null) break missing;
            id = R.id.progressText;
            TextView progressText = ViewBindings.findChildViewById(view, id);
            if (progressText == null) break missing;
            // The root is cast to LinearLayout rather than searched for like the other views.
            return new ActivityNetBatteryBinding((LinearLayout) view, resultLayout, scanningLayout, minutesText, progressText);
        }
        // For example, a layout without progressText passes three lookups and then throws with the
        // resource name of progressText.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
