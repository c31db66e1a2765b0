/*
 * A plain mutable record; sent and replies count the pings sent and the pings answered.
 */
package app.model;

/** One stopped ping run as the ping history keeps it: loss is the fraction lost, delay the replies' average in ms, time when it stopped. */
public final class PingRecord {
    public String host;
    public int sent, replies;
    public float loss, delay;
    public long time;
}
