/*
 * Holds the pay-safe check screen's views as public final fields. There is no inflate or bind
 * here. An instance comes only from the public constructor, which stores whatever views it is
 * given without any null or type check. Each of the four steps pairs a RotateImageView spinner
 * with an ImageView done mark, and code driving the screen reads these fields directly. getRoot
 * returns the ShapeConstraintLayout root typed as View.
 */
package com.alledex.wifielf.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.alledex.wifielf.ui.views.RotateImageView;
import com.allen.library.shape.ShapeConstraintLayout;

/**
 * The pay-safe check: four step rows (spinner and done mark), the scanning and result panels, risk count and score.
 */
public final class ActivityPaySafeBinding implements ViewBinding {
    public final ShapeConstraintLayout rootLayout;
    public final ConstraintLayout resultLayout;
    public final RotateImageView stepOneProgress;
    public final RotateImageView stepTwoProgress;
    public final RotateImageView stepThreeProgress;
    public final RotateImageView stepFourProgress;
    public final ImageView stepOneDone;
    public final ImageView stepTwoDone;
    public final ImageView stepThreeDone;
    public final ImageView stepFourDone;
    public final LinearLayout scanningLayout;
    public final TextView riskCountText;
    public final TextView countdownText;

    /**
     * All thirteen arguments are positional, and the four RotateImageView and four ImageView
     * parameters share types. Swapping two of them still compiles and binds a view to the wrong
     * step.
     */
    public ActivityPaySafeBinding(ShapeConstraintLayout rootLayout, ConstraintLayout resultLayout, RotateImageView stepOneProgress, RotateImageView stepTwoProgress, RotateImageView stepThreeProgress, RotateImageView stepFourProgress, ImageView stepOneDone, ImageView stepTwoDone, ImageView stepThreeDone, ImageView stepFourDone, LinearLayout scanningLayout, TextView riskCountText, TextView countdownText) {
        this.rootLayout = rootLayout;
        this.resultLayout = resultLayout;
        this.stepOneProgress = stepOneProgress;
        this.stepTwoProgress = stepTwoProgress;
        this.stepThreeProgress = stepThreeProgress;
        this.stepFourProgress = stepFourProgress;
        this.stepOneDone = stepOneDone;
        this.stepTwoDone = stepTwoDone;
        this.stepThreeDone = stepThreeDone;
        this.stepFourDone = stepFourDone;
        this.scanningLayout = scanningLayout;
        this.riskCountText = riskCountText;
        this.countdownText = countdownText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
