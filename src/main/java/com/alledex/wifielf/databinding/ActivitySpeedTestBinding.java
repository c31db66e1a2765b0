/*
 * Holds the speed test screen's gauge and progress container, plus the texts for status, ping,
 * bandwidth, download and upload speed and the start control. inflate creates activity_speed_test,
 * optionally adds it to a parent, and passes the layout's root to bind. bind looks up the eight
 * children by id in a fixed order and builds the binding only if all are present. bind can also be
 * called alone with a view already inflated from this layout.
 */
package com.alledex.wifielf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alledex.wifielf.R;
import com.alledex.wifielf.ui.views.ArcProgressView;

/**
 * Views of layout activity_speed_test, looked up by id; a missing view fails with its resource name.
 */
public final class ActivitySpeedTestBinding implements ViewBinding {
    /**
     * Private, and exposed as LinearLayout through getRoot.
     */
    private final LinearLayout rootView;
    public final TextView bandwidthText;
    public final TextView downloadSpeedText;
    public final LinearLayout layoutProgress;
    public final TextView pingText;
    public final ArcProgressView speedGauge;
    public final TextView statusText;
    public final TextView tvStart;
    public final TextView uploadSpeedText;

    private ActivitySpeedTestBinding(LinearLayout rootView, TextView bandwidthText, TextView downloadSpeedText, LinearLayout layoutProgress, TextView pingText, ArcProgressView speedGauge, TextView statusText, TextView tvStart, TextView uploadSpeedText) {
        this.rootView = rootView;
        this.bandwidthText = bandwidthText;
        this.downloadSpeedText = downloadSpeedText;
        this.layoutProgress = layoutProgress;
        this.pingText = pingText;
        this.speedGauge = speedGauge;
        this.statusText = statusText;
        this.tvStart = tvStart;
        this.uploadSpeedText = uploadSpeedText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attach, so the second overload never touches parent on this
     * path.
     */
    public static ActivitySpeedTestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached so the inflater returns the layout's own root rather than
     * parent, which bind requires. A non-null parent still supplies layout params. attachToParent
     * true with a null parent throws NullPointerException at addView, so a parent is required in
     * that case.
     */
    public static ActivitySpeedTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_speed_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySpeedTestBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress, and a break leaves it on the first missing view. For
        // example, if only pingText is missing, bandwidthText, downloadSpeedText and
        // layoutProgress are found first. The block then exits with id equal to R.id.pingText, and
        // speedGauge onward are never looked up.
        missingId: {
            id = R.id.bandwidthText;
            TextView bandwidthText = ViewBindings.findChildViewById(rootView, id);
            if (bandwidthText == null) {
                break missingId;
            }
            id = R.id.downloadSpeedText;
            TextView downloadSpeedText = ViewBindings.findChildViewById(rootView, id);
            if (downloadSpeedText == null) {
                break missingId;
            }
            id = R.id.layoutProgress;
            LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }
            id = R.id.pingText;
            TextView pingText = ViewBindings.findChildViewById(rootView, id);
            if (pingText == null) {
                break missingId;
            }
            id = R.id.speedGauge;
            // A view with this id that is not an ArcProgressView throws ClassCastException here
            // instead of the missing-view exception.
            ArcProgressView speedGauge = ViewBindings.findChildViewById(rootView, id);
            if (speedGauge == null) {
                break missingId;
            }
            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.tvStart;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }
            id = R.id.uploadSpeedText;
            TextView uploadSpeedText = ViewBindings.findChildViewById(rootView, id);
            if (uploadSpeedText == null) {
                break missingId;
            }
            // rootView must be a LinearLayout, or the cast throws ClassCastException.
            return new ActivitySpeedTestBinding((LinearLayout) rootView, bandwidthText, downloadSpeedText, layoutProgress, pingText, speedGauge, statusText, tvStart, uploadSpeedText);
        }
        // The resource name is resolved only on failure, so a successful bind never asks Resources
        // for a name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
