/*
 * Runs a series of pings on a new thread for each start call, streaming each result to a
 * PingListener. host, timeout, interval and count are read by that thread, so set them before
 * start. A lost ping is reported with the timeout as its value, and the closing summary averages
 * only the replies that arrived.
 */
package app.ping;

import java.net.InetAddress;
import java.net.UnknownHostException;

import app.net.NetworkUtils;
import app.pingoptions.PingOptions;
import app.pingresult.PingResult;
import netspeed.PingSummary;
import netspeed.PingReply;

/**
 * Pings host count times, interval ms apart, each ping waiting up to timeout ms, on a thread of
 * its own. Setting cancelled stops it before the next ping; a cancelled run reports nothing more.
 */
public final class PingJob {
    public String host;
    /**
     * Volatile, so a cancel from another thread is seen at the next check.
     */
    public volatile boolean cancelled;
    private int timeout = 1000;
    private int interval = 1000;
    private int count = 1;

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void start(final PingListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ping(listener);
            }
        }, "PingJob").start();
    }

    private void ping(PingListener listener) {
        // Stays null when host is null or does not resolve; the loop still runs count times.
        InetAddress address = null;
        if (host != null) {
            try {
                address = InetAddress.getByName(host);
            } catch (UnknownHostException e) {
                // Every ping of an unknown host is reported as lost.
            }
        }
        PingOptions options = new PingOptions(timeout);
        float total = 0f;
        int received = 0;
        for (int i = 0; i < count; i++) {
            // There is no wait before the first ping, so count 3 with interval 1000 sleeps twice,
            // about two seconds plus the pings themselves.
            if (i > 0) {
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    // An interrupt ends the run like a cancel, with no summary.
                    return;
                }
            }
            if (cancelled) {
                return;
            }
            PingResult result = NetworkUtils.INSTANCE.pingSafely(address, options);
            if (cancelled) {
                return;
            }
            PingReply reply = new PingReply();
            reply.reachable = result.isReachable;
            reply.value = result.isReachable ? result.time : timeout;
            if (result.isReachable) {
                total += result.time;
                received++;
            }
            listener.onResult(reply);
        }
        PingSummary summary = new PingSummary();
        if (received > 0) {
            summary.reachable = true;
            // Example: replies of 20 and 40 ms and one loss give 60 / 2 = 30; the timeout of the
            // lost ping is left out. With no replies the summary stays as constructed.
            summary.value = total / received;
        }
        listener.onFinished(summary);
    }
}
