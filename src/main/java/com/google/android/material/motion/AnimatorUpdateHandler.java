/*
 * Lets one AnimatorUpdateListener class serve three kinds of animated target, picked by the kind
 * passed together with the target. On each frame the stored target is cast to the type that kind
 * expects. Kind 0 applies the animated float as a corner radius, and kind 1 forwards the frame to
 * a drawer's scrim listener. Any other kind either redraws a ProtocolReader or reports its state,
 * so kind and target type must match or the cast throws.
 */
package com.google.android.material.motion;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.navigation.DrawerLayoutUtils;

import protocol.ProtocolState;
import protocol.ProtocolReader;

import state.StateListener;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    // Selects which target type this shared listener updates.
    public final int kind;
    public final Drawable.Callback target;

    /**
     * The target is stored under the broad Drawable.Callback type and narrowed only when a frame
     * arrives.
     */
    public AnimatorUpdateHandler(Drawable.Callback target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                ((ClippableRoundedCornerLayout) this.target).updateCornerRadius((Float) valueAnimator.getAnimatedValue());
                return;
            case 1:
                // The scrim listener is fetched anew for every frame and handed the same animator.
                DrawerLayoutUtils.getScrimCloseAnimatorUpdateListener((DrawerLayout) this.target).onAnimationUpdate(valueAnimator);
                return;
            default:
                // Any value other than 0 or 1 lands here, for example 2 or -1.
                ProtocolReader protocolReader = (ProtocolReader) this.target;
                // When the reader is ENABLED, a redraw is enough and listeners are skipped.
                if (protocolReader.state == ProtocolState.ENABLED) {
                    protocolReader.invalidateSelf();
                    return;
                }
                // Otherwise the holder's current state is pushed to the listener; with no listener
                // set, the frame is ignored.
                StateListener stateListener = protocolReader.stateListener;
                if (stateListener != null) {
                    stateListener.notifyChanged(protocolReader.stateHolder.getState());
                    return;
                }
                return;
        }
    }
}
