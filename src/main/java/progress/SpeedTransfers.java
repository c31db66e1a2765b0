/*
 * Runs each speed transfer on a thread of its own. start adds a Transfer to a shared list and
 * starts it, and reset marks every listed transfer stopped, interrupts it and empties the list. A
 * transfer repeats one download or upload pass after another, measures bytes in half-second
 * windows in count and reports to its listener: onPending first, then onProgress, onCompleted or
 * onWarning, and finally onError on a failure or onDone after a stop.
 */
package progress;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the speed-test transfers: each one downloads the test URL (or uploads to it) over and
 * over on a thread of its own and reports its speed to its listener until reset() stops it.
 * The test URL is the system property "app.speedtest.url"; a run points it at this machine.
 */
public final class SpeedTransfers {
    /**
     * Used only when the system property is not set.
     */
    private static final String DEFAULT_URL = "http://www.baidu.com/";
    /**
     * Both the length of a speed window and the pause after an error status.
     */
    private static final long REPORT_MS = 500L;
    /**
     * 1 MiB per upload pass, exactly 128 writes of the 8192-byte buffer.
     */
    private static final int UPLOAD_BYTES = 1 << 20;
    /**
     * Guarded by its own lock, since start and reset can run on different threads.
     */
    private static final List<Transfer> running = new ArrayList<>();

    private SpeedTransfers() {
    }

    /** Starts a transfer: a download when isDownload, else an upload. */
    public static void start(boolean isDownload, ProgressListener listener) {
        // The property is read at each start, so a change affects only transfers started later.
        Transfer transfer = new Transfer(System.getProperty("app.speedtest.url", DEFAULT_URL), isDownload, listener);
        synchronized (running) {
            running.add(transfer);
        }
        // The transfer is listed before it starts, so a reset that follows always reaches it.
        transfer.start();
    }

    /** Stops every running transfer. */
    public static void reset() {
        synchronized (running) {
            for (Transfer transfer : running) {
                // The flag is set before the interrupt, so the thread reads the exception it
                // causes as a stop and reports onDone rather than onError.
                transfer.stopped = true;
                transfer.interrupt();
            }
            // Transfers that ended on an error are still listed until this clear.
            running.clear();
        }
    }

    private static final class Transfer extends Thread {
        private final String url;
        private final boolean isDownload;
        private final ProgressListener listener;
        volatile boolean stopped;
        /**
         * Set once per transfer, so the first window also counts the time spent connecting.
         */
        private long windowStart;
        private long windowBytes;
        /**
         * The last window's speed in KB/s, 0 until the first window closes; every event carries
         * it.
         */
        private int speed;

        Transfer(String url, boolean isDownload, ProgressListener listener) {
            super("SpeedTransfer");
            this.url = url;
            this.isDownload = isDownload;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Sent before any connection is opened, so the listener learns of the transfer even if
            // connecting fails.
            listener.onPending(new ProgressEvent(0));
            windowStart = System.currentTimeMillis();
            try {
                while (!stopped) {
                    // A new connection for every pass.
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // A connection or read that stalls for 3 s throws an IOException and ends the
                    // transfer through onError.
                    connection.setConnectTimeout(3000);
                    connection.setReadTimeout(3000);
                    connection.setUseCaches(false);
                    try {
                        int status = isDownload ? download(connection) : upload(connection);
                        // A stop during a pass ends the loop without reporting that pass.
                        if (stopped) {
                            break;
                        }
                        // An error status is reported, and the pause keeps the loop from retrying
                        // at full speed.
                        if (status >= 400) {
                            listener.onWarning(new ProgressEvent(speed));
                            sleep(REPORT_MS);
                        } else {
                            listener.onCompleted(new ProgressEvent(speed));
                        }
                    } finally {
                        // Disconnects in finally, so an exception in the pass still releases the
                        // connection.
                        connection.disconnect();
                    }
                }
            } catch (IOException | InterruptedException e) {
                // An exception after a stop counts as a normal end and falls through to onDone.
                if (!stopped) {
                    listener.onError(new ProgressEvent(speed));
                    return;
                }
            }
            // Reached only after a stop, because the loop ends on nothing else.
            listener.onDone(new ProgressEvent(speed));
        }

        private int download(HttpURLConnection connection) throws IOException {
            int status = connection.getResponseCode();
            // The error body is read and counted as well, so an error response still adds to the
            // speed.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                return status;
            }
            byte[] buffer = new byte[8192];
            try {
                int n;
                // The flag is checked before each read; a read already waiting returns or times
                // out on its own.
                while (!stopped && (n = in.read(buffer)) != -1) {
                    count(n);
                }
            } finally {
                in.close();
            }
            return status;
        }

        private int upload(HttpURLConnection connection) throws IOException {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // The fixed length lets the body stream out as it is written instead of being buffered
            // first.
            connection.setFixedLengthStreamingMode(UPLOAD_BYTES);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            byte[] buffer = new byte[8192];
            OutputStream out = connection.getOutputStream();
            try {
                // The buffer is never filled, so the body is all zero bytes.
                for (int sent = 0; sent < UPLOAD_BYTES && !stopped; sent += buffer.length) {
                    out.write(buffer);
                    count(buffer.length);
                }
            } finally {
                // Closing a fixed-length stream before all its bytes are written throws, so a
                // stopped upload skips the close and leaves cleanup to disconnect.
                if (!stopped) {
                    out.close();
                }
            }
            // Returns 0 after a stop without reading the response; the caller breaks on the flag
            // before looking at it.
            return stopped ? 0 : connection.getResponseCode();
        }

        /** Adds bytes moved; every REPORT_MS reports the speed of that window in KB/s. */
        private void count(int bytes) {
            // A window closes only when bytes arrive, so a stalled transfer sends no progress
            // events.
            windowBytes += bytes;
            long now = System.currentTimeMillis();
            long elapsed = now - windowStart;
            if (elapsed >= REPORT_MS) {
                // Multiplying by 1000 before dividing keeps precision, and the longs avoid
                // overflow: 3,145,728 bytes in 600 ms give 5120 KB/s.
                speed = (int) (windowBytes * 1000L / elapsed / 1024L);
                windowBytes = 0;
                windowStart = now;
                listener.onProgress(new ProgressEvent(speed));
            }
        }
    }
}
