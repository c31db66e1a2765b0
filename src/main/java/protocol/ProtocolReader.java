/*
 * A drawable base whose animation runs through its own ValueAnimator, stateHolder, which gets one
 * update listener in the constructor; starting the animation is left to the caller through
 * stateHolder. The class is also the callback of drawables it hosts. Their invalidate and schedule
 * requests go on to its own callback, and nothing happens while it has none.
 */
package protocol;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.google.android.material.motion.AnimatorUpdateHandler;

import state.StateListener;

/**
 * A drawable driven by its animator (stateHolder): on each frame it redraws itself when state is
 * ENABLED, else it hands the progress to stateListener. Subclasses draw the content.
 */
public abstract class ProtocolReader extends Drawable implements Drawable.Callback {

    public ProtocolState state = ProtocolState.DISABLED;
    public StateListener stateListener;
    public final StateHolder stateHolder = new StateHolder();

    public ProtocolReader() {
        stateHolder.addUpdateListener(new AnimatorUpdateHandler(this, 2));
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        Callback callback = getCallback();
        if (callback != null) {
            // This is passed on rather than who, because the host view knows only this drawable
            // and ignores invalidations from drawables it never set.
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }
}
