package progress;

/**
 * Receives the events of a speed transfer started through SpeedTransfers, on the transfer's
 * thread.
 */
public abstract class ProgressListener {
    /** One pass over the test file finished; the next pass follows. */
    public abstract void onCompleted(ProgressEvent progressEvent);

    /** The transfer failed and stopped. */
    public abstract void onError(ProgressEvent progressEvent);

    /** The transfer was stopped by SpeedTransfers.reset(). */
    public abstract void onDone(ProgressEvent progressEvent);

    /** The transfer is about to connect. */
    public abstract void onPending(ProgressEvent progressEvent);

    /** The current speed, about every 500 ms. */
    public abstract void onProgress(ProgressEvent progressEvent);

    /** The server answered with an error status; the pass is dropped and the next one follows. */
    public abstract void onWarning(ProgressEvent progressEvent);
}
