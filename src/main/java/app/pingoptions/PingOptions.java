/*
 * A one-field holder that PingJob builds once per run and passes to every ping.
 */
package app.pingoptions;

/**
 * Options of one ping: how long to wait for the reply.
 */
public final class PingOptions {
    /** Milliseconds. */
    public int timeout;

    public PingOptions(int timeout) {
        this.timeout = timeout;
    }
}
