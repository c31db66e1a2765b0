/*
 * Holds the Wi-Fi guard page's views under a ShapeFrameLayout root. They are assigned once by the
 * public constructor, with no lookup or check. Many fields are plain ImageViews or TextViews with
 * short names, so the constructor's parameter order is the only thing tying each argument to its
 * field. getRoot returns the ShapeFrameLayout typed as View.
 */
package com.alledex.wifielf.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeFrameLayout;
import com.allen.library.shape.ShapeLinearLayout;

/**
 * The Wi-Fi guard page: status panel, step icons, connect and disable buttons, ad tag and the guard texts.
 */
public final class ActivityWifiGuardBinding implements ViewBinding {
    public final ShapeFrameLayout rootLayout;
    /**
     * Typed as a plain ImageView.
     */
    public final ImageView list;
    public final ShapeConstraintLayout adRl;
    public final ConstraintLayout bindingStatusLv;
    public final ImageView left1Iv;
    public final ImageView m2Iv;
    /**
     * Typed AppCompatImageView, unlike the other icon fields, which are plain ImageView.
     */
    public final AppCompatImageView enableSv;
    public final ImageView left2Iv;
    public final ImageView m1Iv;
    /**
     * A plain LinearLayout, while btnDisable is a ShapeLinearLayout, so the two buttons are not
     * interchangeable in the constructor.
     */
    public final LinearLayout btnConnect;
    public final LottieAnimationView animationView;
    public final ImageView adTagIv;
    public final ShapeLinearLayout btnDisable;
    public final TextView guardDays;
    public final TextView activeLv;
    public final TextView tipsTv;
    public final TextView guardTimeout;

    /**
     * Seventeen positional arguments, including six ImageView and four TextView parameters.
     * Swapping two of the same type compiles and binds a field to the wrong view.
     */
    public ActivityWifiGuardBinding(ShapeFrameLayout rootLayout, ImageView list, ShapeConstraintLayout adRl, ConstraintLayout bindingStatusLv, ImageView left1Iv, ImageView m2Iv, AppCompatImageView enableSv, ImageView left2Iv, ImageView m1Iv, LinearLayout btnConnect, LottieAnimationView animationView, ImageView adTagIv, ShapeLinearLayout btnDisable, TextView guardDays, TextView activeLv, TextView tipsTv, TextView guardTimeout) {
        this.rootLayout = rootLayout;
        this.list = list;
        this.adRl = adRl;
        this.bindingStatusLv = bindingStatusLv;
        this.left1Iv = left1Iv;
        this.m2Iv = m2Iv;
        this.enableSv = enableSv;
        this.left2Iv = left2Iv;
        this.m1Iv = m1Iv;
        this.btnConnect = btnConnect;
        this.animationView = animationView;
        this.adTagIv = adTagIv;
        this.btnDisable = btnDisable;
        this.guardDays = guardDays;
        this.activeLv = activeLv;
        this.tipsTv = tipsTv;
        this.guardTimeout = guardTimeout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
