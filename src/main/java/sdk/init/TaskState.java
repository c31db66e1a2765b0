/*
 * Static state shared by the startup tasks: the shutdown listeners, the pending-init count, the
 * one-time shutdown flag, the executor, and ShutdownTask's run counter.
 */
package sdk.init;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;

public abstract class TaskState {

    public static final CopyOnWriteArrayList tasks = new CopyOnWriteArrayList<>();

    /**
     * InitTask lowers this count, and ShutdownTask proceeds when it reaches zero.
     */
    public static int initCount = 0;
    public static boolean initialized = false;
    public static ScheduledExecutorService executor;

    public static int retryCount = 0;

    public static final ShutdownTask flushTask = new ShutdownTask();

}
