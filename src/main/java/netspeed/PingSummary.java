package netspeed;

/**
 * The finished measurement of a ping run: the average time of the replies that came back.
 */
public final class PingSummary {
    /** Average reply time in ms; -1 when no reply came back. */
    public float value = -1f;
    /** True when at least one reply came back. */
    public boolean reachable;
}
