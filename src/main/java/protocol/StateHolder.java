/*
 * An animator that runs from 0 to 1, whose current animated value is read back as a float
 * progress.
 */
package protocol;

import android.animation.ValueAnimator;

/** The animator of a ProtocolReader; its state is the current progress, 0 to 1. */
public class StateHolder extends ValueAnimator {

    public StateHolder() {
        setFloatValues(0f, 1f);
    }

    public float getState() {
        // The cast holds because setFloatValues makes every animated value a Float.
        return (Float) getAnimatedValue();
    }
}
