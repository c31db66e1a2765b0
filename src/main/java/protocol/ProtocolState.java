/*
 * Two modes that decide how a ProtocolReader reacts to animation frames; DISABLED is the starting
 * mode.
 */
package protocol;

/** How a ProtocolReader follows its animation: ENABLED redraws itself on each frame. */
public enum ProtocolState {
    ENABLED,
    DISABLED
}
