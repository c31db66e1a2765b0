package app.ping;

import netspeed.SpeedSample;
import netspeed.SpeedSummary;

/**
 * Receives a PingJob's results, on the job's thread.
 */
public interface PingListener {
    /** One reply, or its loss. */
    void onResult(SpeedSummary summary);

    /** After the last ping of a run that was not cancelled. */
    void onFinished(SpeedSample sample);
}
