/*
 * The address is fixed at construction and the other fields are filled by whoever pings. PingJob
 * reads time only when isReachable is true.
 */
package app.pingresult;

import java.net.InetAddress;

/**
 * The result of one ping of an address.
 */
public final class PingResult {
    public final InetAddress address;
    public boolean isReachable;
    public String error;
    public String fullOutput;
    public String statistics;
    /** Milliseconds. */
    public float time;

    public PingResult(InetAddress address) {
        this.address = address;
    }
}
