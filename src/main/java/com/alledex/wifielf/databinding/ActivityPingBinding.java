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
 * Views of layout activity_ping, built by PingActivity.createContentView. headerIcon shows the
 * network quality, hostEdit the host typed, footerLayout the host, textView the latest delay,
 * rateText the loss rate, sentText the pings sent and lostText the replies received.
 */
public final class ActivityPingBinding implements ViewBinding {
    private final ShapeLinearLayout rootView;
    public final ShapeTextView actionButton;
    public final ImageView helpButton;
    public final EditText hostEdit;
    public final ImageView backButton;
    public final ImageView headerLayout;
    public final LinearLayoutCompat arcProgress;
    public final RecyclerView recyclerView;
    public final ArcProgressView arcProgressView;
    public final TextView textView;
    public final TextView rateText;
    public final TextView headerIcon;
    public final TextView footerLayout;
    public final TextView sentText;
    public final TextView lostText;

    public ActivityPingBinding(ShapeLinearLayout rootView, ShapeTextView actionButton, ImageView helpButton,
            EditText hostEdit, ImageView backButton, ImageView headerLayout, LinearLayoutCompat arcProgress, RecyclerView recyclerView,
            ArcProgressView arcProgressView, TextView textView, TextView rateText, TextView headerIcon,
            TextView footerLayout, TextView sentText, TextView lostText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.helpButton = helpButton;
        this.hostEdit = hostEdit;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.arcProgress = arcProgress;
        this.recyclerView = recyclerView;
        this.arcProgressView = arcProgressView;
        this.textView = textView;
        this.rateText = rateText;
        this.headerIcon = headerIcon;
        this.footerLayout = footerLayout;
        this.sentText = sentText;
        this.lostText = lostText;
    }

    @Override
    public ShapeLinearLayout getRoot() {
        return rootView;
    }
}
