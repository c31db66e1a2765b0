/*
 * Binds the network check screen: fifteen views under one root, from the delay and signal text to
 * the loading icons, the Lottie animation and the step 4 views. inflate builds activity_net_check,
 * optionally adds it to a parent, then calls bind. bind tries the ids in a fixed order and throws
 * NullPointerException naming the first one missing. The constructor is private, so inflate and
 * bind are the only ways to get an instance.
 */
package com.alledex.wifielf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.alledex.wifielf.R;

/**
 * Views of layout activity_net_check, looked up by id; a missing view fails with its resource name.
 */
public final class ActivityNetCheckBinding implements ViewBinding {
    /**
     * Private, unlike the other fields. getRoot exposes it with the return type narrowed to
     * LinearLayout, so callers need no cast.
     */
    private final LinearLayout rootView;
    public final TextView delayText;
    public final ImageView ivLoading1;
    public final ImageView ivLoading2;
    public final ImageView ivLoading3;
    public final LottieAnimationView lottieView;
    public final ImageView step4Done;
    public final TextView step4Hint;
    public final ImageView step4Loading;
    public final TextView tvAction;
    public final TextView tvChecking;
    public final TextView tvResult1;
    public final TextView tvResult2;
    public final TextView tvResult3;
    public final TextView tvSignal;
    public final TextView tvTitle;

    private ActivityNetCheckBinding(LinearLayout rootView, TextView delayText, ImageView ivLoading1, ImageView ivLoading2, ImageView ivLoading3, LottieAnimationView lottieView, ImageView step4Done, TextView step4Hint, ImageView step4Loading, TextView tvAction, TextView tvChecking, TextView tvResult1, TextView tvResult2, TextView tvResult3, TextView tvSignal, TextView tvTitle) {
        this.rootView = rootView;
        this.delayText = delayText;
        this.ivLoading1 = ivLoading1;
        this.ivLoading2 = ivLoading2;
        this.ivLoading3 = ivLoading3;
        this.lottieView = lottieView;
        this.step4Done = step4Done;
        this.step4Hint = step4Hint;
        this.step4Loading = step4Loading;
        this.tvAction = tvAction;
        this.tvChecking = tvChecking;
        this.tvResult1 = tvResult1;
        this.tvResult2 = tvResult2;
        this.tvResult3 = tvResult3;
        this.tvSignal = tvSignal;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityNetCheckBinding inflate(LayoutInflater inflater) {
        // Detached: no parent is given and nothing is added.
        return inflate(inflater, null, false);
    }

    public static ActivityNetCheckBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false in inflate and the root is then added by hand, so a non-null parent
        // supplies LayoutParams either way. attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_net_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNetCheckBinding bind(View rootView) {
        // Declared without a value but assigned before every lookup, so when the block is left by
        // break it holds the id that failed.
        int id;
        // Each failed lookup breaks out of this block to the throw below. The return inside runs
        // only when all fifteen views are found.
        missingId: {
            id = R.id.delayText;
            TextView delayText = ViewBindings.findChildViewById(rootView, id);
            if (delayText == null) {
                break missingId;
            }
            id = R.id.ivLoading1;
            ImageView ivLoading1 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading1 == null) {
                break missingId;
            }
            id = R.id.ivLoading2;
            ImageView ivLoading2 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading2 == null) {
                break missingId;
            }
            id = R.id.ivLoading3;
            ImageView ivLoading3 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading3 == null) {
                break missingId;
            }
            id = R.id.lottieView;
            // findChildViewById returns a generic type, so a view of another class under this id
            // fails with ClassCastException instead of the missing-view exception.
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }
            id = R.id.step4Done;
            ImageView step4Done = ViewBindings.findChildViewById(rootView, id);
            if (step4Done == null) {
                break missingId;
            }
            id = R.id.step4Hint;
            TextView step4Hint = ViewBindings.findChildViewById(rootView, id);
            if (step4Hint == null) {
                break missingId;
            }
            id = R.id.step4Loading;
            ImageView step4Loading = ViewBindings.findChildViewById(rootView, id);
            if (step4Loading == null) {
                break missingId;
            }
            id = R.id.tvAction;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }
            id = R.id.tvChecking;
            TextView tvChecking = ViewBindings.findChildViewById(rootView, id);
            if (tvChecking == null) {
                break missingId;
            }
            id = R.id.tvResult1;
            TextView tvResult1 = ViewBindings.findChildViewById(rootView, id);
            if (tvResult1 == null) {
                break missingId;
            }
            id = R.id.tvResult2;
            TextView tvResult2 = ViewBindings.findChildViewById(rootView, id);
            if (tvResult2 == null) {
                break missingId;
            }
            id = R.id.tvResult3;
            TextView tvResult3 = ViewBindings.findChildViewById(rootView, id);
            if (tvResult3 == null) {
                break missingId;
            }
            id = R.id.tvSignal;
            TextView tvSignal = ViewBindings.findChildViewById(rootView, id);
            if (tvSignal == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The root itself is cast, not looked up. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new ActivityNetCheckBinding((LinearLayout) rootView, delayText, ivLoading1, ivLoading2, ivLoading3, lottieView, step4Done, step4Hint, step4Loading, tvAction, tvChecking, tvResult1, tvResult2, tvResult3, tvSignal, tvTitle);
        }
        // For example, if tvResult2 is absent, delayText through tvResult1 succeed, id is left as
        // tvResult2, and the message ends with its resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
