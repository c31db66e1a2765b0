/*
 * Appends JSON records to a .jsonl file named after the store. One FileWriter is opened lazily on
 * the first append and kept until close or clear. append, clear and close share the instance lock,
 * so batches from different threads don't interleave. The static flush moves StoreManager's queued
 * envelopes into the primary store.
 */
package app.analytics;

import android.content.Context;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

import app.agent.AgentHolder;
import app.telemetry.StoreManager;

/**
 * An append-only file of JSON records, one a line, in the app's files dir.
 */
public final class DataStore implements Closeable {

    public final File file;
    private Writer writer;

    public DataStore(Context context, String name) {
        // Only builds the path; the file itself is created by the first append.
        this.file = new File(context.getFilesDir(), name + ".jsonl");
    }

    public synchronized void append(List<JSONObject> records) {
        try {
            if (writer == null) {
                // true opens the file in append mode, so records from earlier runs are kept.
                writer = new FileWriter(file, true);
            }
            for (JSONObject record : records) {
                writer.write(record.toString());
                writer.write('\n');
            }
            // Flushed after each batch, so records reach the file without waiting for close. An
            // IOException drops the rest of the batch silently.
            writer.flush();
        } catch (IOException e) {
        }
    }

    public synchronized void clear() {
        // The writer is closed before the file is deleted. A later append opens a new file.
        close();
        file.delete();
    }

    @Override
    public synchronized void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
            }
            writer = null;
        }
    }

    /**
     * Moves the envelopes queued in StoreManager into the primary store, once it is open.
     */
    public static void flush(Context context) {
        DataStore primary = AgentHolder.instance.primaryStore;
        if (primary == null) {
            return;
        }
        // drainQueued is only called once the primary store exists. Until then the envelopes are
        // not drained here.
        primary.append(StoreManager.getInstance(context).drainQueued());
    }
}
