/*
 * Spins an image about its centre while rotate is on. setRotate starts a fresh spin animation or
 * clears the running one, and the static spin factory builds the same endless one-second turn for
 * other classes to use.
 */
package com.alledex.wifielf.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that spins about its centre while rotate is on (a loading mark); off stops the spin.
 */
public class RotateImageView extends AppCompatImageView {

    private boolean rotate;

    public RotateImageView(Context context) {
        this(context, null);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRotate() {
        return rotate;
    }

    /**
     * A second setRotate(true) replaces the running animation with a fresh one that starts again
     * from 0 degrees.
     */
    public void setRotate(boolean rotate) {
        this.rotate = rotate;
        if (rotate) {
            startAnimation(spin());
        } else {
            clearAnimation();
        }
    }

    /** One turn a second about the view's centre, repeated until cancelled. */
    public static Animation spin() {
        // Pivots at half the width and half the height, so the image turns about its centre.
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000L);
        animation.setRepeatCount(Animation.INFINITE);
        // A linear interpolator keeps the speed even, so no slowdown shows where one turn joins
        // the next.
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }
}
