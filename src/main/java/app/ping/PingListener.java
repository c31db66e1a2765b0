package app.ping;

import netspeed.PingSummary;
import netspeed.PingReply;

/**
 * Receives a PingJob's results, on the job's thread.
 */
public interface PingListener {
    /** One reply, or its loss. */
    void onResult(PingReply reply);

    /** After the last ping of a run that was not cancelled. */
    void onFinished(PingSummary summary);
}
