/*
 * The callback through which a ProtocolReader that is not ENABLED passes on its animation
 * progress, from 0 to 1.
 */
package state;

/** Receives the animation progress of a ProtocolReader. */
public interface StateListener {
    void notifyChanged(float progress);
}
