/*
 * Holds the signal boost page's views under a LinearLayout root, set only through the public
 * constructor.
 */
package com.alledex.wifielf.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * The signal boost page: its background layout, animation, item list, status and score texts.
 */
public final class ActivityWifiEnhanceBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    /**
     * A second LinearLayout, separate from rootLayout. getRoot returns rootLayout, not this one.
     */
    public final LinearLayout layoutBackground;
    public final LottieAnimationView lottieView;
    public final RecyclerView recyclerView;
    public final TextView tvOptimizeStatus;
    public final TextView tvScore;

    /**
     * The two LinearLayout parameters and the two TextView parameters can be swapped without a
     * compile error, so argument order has to follow the parameter list exactly.
     */
    public ActivityWifiEnhanceBinding(LinearLayout rootLayout, LinearLayout layoutBackground, LottieAnimationView lottieView, RecyclerView recyclerView, TextView tvOptimizeStatus, TextView tvScore) {
        this.rootLayout = rootLayout;
        this.layoutBackground = layoutBackground;
        this.lottieView = lottieView;
        this.recyclerView = recyclerView;
        this.tvOptimizeStatus = tvOptimizeStatus;
        this.tvScore = tvScore;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
