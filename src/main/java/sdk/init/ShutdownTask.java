/*
 * Checks whether startup work has settled and, if so, tears it down. It proceeds when
 * TaskState.initCount is zero, or once it has already counted ten runs. The first time it
 * proceeds, it marks the app as shutting down and calls each registered ShutdownListener under the
 * TaskState lock. After that, every passing run shuts down and clears the executor.
 */
package sdk.init;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import app.lifecycle.ShutdownListener;
import app.state.AppState;

public final class ShutdownTask implements Runnable {

    @Override
    public final void run() {
        try {
            // Example with initCount stuck at 1: runs one to ten see retryCount 0 to 9 and only
            // count up. The eleventh run sees 10 and goes ahead anyway.
            if (TaskState.initCount == 0 || TaskState.retryCount >= 10) {
                // The flag is set before the listeners run, so later passing runs skip straight to
                // the executor step.
                if (!TaskState.initialized) {
                    TaskState.initialized = true;
                    CopyOnWriteArrayList listeners = TaskState.tasks;
                    synchronized (TaskState.class) {
                        try {
                            AppState.setShuttingDown(true);
                            // A listener that throws ends the loop for the rest, and the exception
                            // is swallowed.
                            if (listeners != null && listeners.size() > 0) {
                                for (ShutdownListener listener : (CopyOnWriteArrayList<ShutdownListener>) listeners) {
                                    listener.onShutdown();
                                }
                            }
                        } catch (Exception unused) {
                        }
                    }
                }
                // Cleared after shutdown, so later runs find null and skip this step.
                ExecutorService executor = TaskState.executor;
                if (executor != null) {
                    executor.shutdown();
                    TaskState.executor = null;
                }
            }
            // Counts every run, including the ones that shut down.
            TaskState.retryCount++;
        } catch (Exception unused2) {
        }
    }
}
