/*
 * One ping reply's time and whether it arrived.
 */
package netspeed;

/**
 * One ping reply.
 */
public final class PingReply {
    /** This reply's time in ms; the timeout when the reply was lost. */
    public float value;
    public boolean reachable;
}
