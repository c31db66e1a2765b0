/*
 * Holds the ping screen's views as public final fields, filled only through the public constructor
 * with no null or type checks. getRoot returns the concrete ShapeLinearLayout, so callers can use
 * shape-specific calls on the root without a cast.
 */
package com.alledex.wifielf.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.alledex.wifielf.ui.views.ArcProgressView;

/**
 * Views of layout activity_ping, built by PingActivity.createContentView. qualityText shows the
 * network quality, hostEdit the host typed, hostText the host, textView the latest delay,
 * rateText the loss rate, sentText the pings sent and successText the replies received.
 */
public final class ActivityPingBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot.
     */
    private final ShapeLinearLayout rootView;
    public final ShapeTextView actionButton;
    public final ImageView helpButton;
    public final EditText hostEdit;
    public final ImageView historyButton;
    public final ImageView headerImage;
    public final LinearLayoutCompat arcLayout;
    public final RecyclerView recyclerView;
    public final ArcProgressView arcProgressView;
    public final TextView textView;
    public final TextView rateText;
    public final TextView qualityText;
    public final TextView hostText;
    public final TextView sentText;
    public final TextView successText;

    /**
     * There are fifteen positional arguments, and nine of them are TextView or ImageView types
     * that can be swapped without a compile error. The order must match the field meanings
     * described above the class.
     */
    public ActivityPingBinding(ShapeLinearLayout rootView, ShapeTextView actionButton, ImageView helpButton,
            EditText hostEdit, ImageView historyButton, ImageView headerImage, LinearLayoutCompat arcLayout, RecyclerView recyclerView,
            ArcProgressView arcProgressView, TextView textView, TextView rateText, TextView qualityText,
            TextView hostText, TextView sentText, TextView successText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.helpButton = helpButton;
        this.hostEdit = hostEdit;
        this.historyButton = historyButton;
        this.headerImage = headerImage;
        this.arcLayout = arcLayout;
        this.recyclerView = recyclerView;
        this.arcProgressView = arcProgressView;
        this.textView = textView;
        this.rateText = rateText;
        this.qualityText = qualityText;
        this.hostText = hostText;
        this.sentText = sentText;
        this.successText = successText;
    }

    /**
     * Covariant override: ViewBinding.getRoot declares View, and this narrows it to
     * ShapeLinearLayout.
     */
    @Override
    public ShapeLinearLayout getRoot() {
        return rootView;
    }
}
