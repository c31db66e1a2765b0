/*
 * Holds the views of the mine tab as final fields. The constructor receives views already found
 * and only stores them; it never checks them. getRoot returns the root ConstraintLayout. The
 * layouts, icons and frames are grouped so a caller can reach the entry area, two reward rows, the
 * option area and the action icon through one object.
 */
package com.alledex.wifielf.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the mine tab, built by MineFragment from the views it looks up. bannerFrame holds
 * the banner ad (showBanner) and feedFrame the feed ad (showFeed).
 */
public final class FragmentMineBinding implements ViewBinding {
    /**
     * Returned by getRoot, so a fragment that builds this binding returns this view from
     * onCreateView.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout entryLayout;
    /**
     * The two FrameLayouts are separate ad hosts. Using the wrong one would place a banner where
     * the feed ad goes.
     */
    public final FrameLayout bannerFrame;
    public final ImageView firstRewardIcon;
    public final ConstraintLayout firstRewardLayout;
    public final FrameLayout feedFrame;
    public final ConstraintLayout optionLayout;
    public final ImageView secondRewardIcon;
    public final ConstraintLayout secondRewardLayout;
    public final ImageView actionIcon;

    /**
     * Arguments are stored unchecked, so a null passed here is kept and only fails where the field
     * is later used.
     */
    public FragmentMineBinding(ConstraintLayout rootLayout, ConstraintLayout entryLayout, FrameLayout bannerFrame, ImageView firstRewardIcon, ConstraintLayout firstRewardLayout, FrameLayout feedFrame, ConstraintLayout optionLayout, ImageView secondRewardIcon, ConstraintLayout secondRewardLayout, ImageView actionIcon) {
        this.rootLayout = rootLayout;
        this.entryLayout = entryLayout;
        this.bannerFrame = bannerFrame;
        this.firstRewardIcon = firstRewardIcon;
        this.firstRewardLayout = firstRewardLayout;
        this.feedFrame = feedFrame;
        this.optionLayout = optionLayout;
        this.secondRewardIcon = secondRewardIcon;
        this.secondRewardLayout = secondRewardLayout;
        this.actionIcon = actionIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
