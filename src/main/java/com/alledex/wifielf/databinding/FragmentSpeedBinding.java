/*
 * Holds the views of the speed tab as final fields set once by the constructor. The views include
 * the root, a standalone reward icon, two RelativeLayout ad hosts, four reward rows each with an
 * icon and a layout, the knowledge, option and extra areas, and a ShapeTextView action button.
 * getRoot returns the root ConstraintLayout. No lookup or null check happens here.
 */
package com.alledex.wifielf.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.allen.library.shape.ShapeTextView;

/**
 * Binding of the speed tab, built by SpeedFragment from the views it looks up. bannerContainer
 * holds the banner ad (showBanner) and feedContainer the feed ad (showFeed).
 */
public final class FragmentSpeedBinding implements ViewBinding {
    /**
     * Returned by getRoot; the fragment that creates this binding uses it as its view.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView rewardIcon;
    /**
     * Both ad hosts are RelativeLayouts here, unlike the FrameLayouts of the home and mine
     * bindings, so code shared across tabs must treat them as ViewGroup.
     */
    public final RelativeLayout bannerContainer;
    public final RelativeLayout feedContainer;
    public final ImageView firstRewardIcon;
    public final ConstraintLayout firstRewardLayout;
    public final ImageView secondRewardIcon;
    public final ConstraintLayout secondRewardLayout;
    public final ConstraintLayout knowledgeLayout;
    public final ImageView thirdRewardIcon;
    public final ConstraintLayout thirdRewardLayout;
    public final ConstraintLayout optionLayout;
    public final ImageView fourthRewardIcon;
    public final ConstraintLayout fourthRewardLayout;
    /**
     * A TextView subclass from the com.allen.library shape library, typed as such so callers can
     * reach its shape settings without a cast.
     */
    public final ShapeTextView actionButton;
    public final ConstraintLayout extraLayout;

    /**
     * The parameter order matches the field order. Passing two ConstraintLayouts or two ImageViews
     * in swapped positions compiles but binds the wrong views.
     */
    public FragmentSpeedBinding(ConstraintLayout rootLayout, ImageView rewardIcon, RelativeLayout bannerContainer, RelativeLayout feedContainer, ImageView firstRewardIcon, ConstraintLayout firstRewardLayout, ImageView secondRewardIcon, ConstraintLayout secondRewardLayout, ConstraintLayout knowledgeLayout, ImageView thirdRewardIcon, ConstraintLayout thirdRewardLayout, ConstraintLayout optionLayout, ImageView fourthRewardIcon, ConstraintLayout fourthRewardLayout, ShapeTextView actionButton, ConstraintLayout extraLayout) {
        this.rootLayout = rootLayout;
        this.rewardIcon = rewardIcon;
        this.bannerContainer = bannerContainer;
        this.feedContainer = feedContainer;
        this.firstRewardIcon = firstRewardIcon;
        this.firstRewardLayout = firstRewardLayout;
        this.secondRewardIcon = secondRewardIcon;
        this.secondRewardLayout = secondRewardLayout;
        this.knowledgeLayout = knowledgeLayout;
        this.thirdRewardIcon = thirdRewardIcon;
        this.thirdRewardLayout = thirdRewardLayout;
        this.optionLayout = optionLayout;
        this.fourthRewardIcon = fourthRewardIcon;
        this.fourthRewardLayout = fourthRewardLayout;
        this.actionButton = actionButton;
        this.extraLayout = extraLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
