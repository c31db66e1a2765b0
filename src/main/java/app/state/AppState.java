/*
 * volatile makes a value written on one thread visible to reads on other threads at once.
 */
package app.state;

/**
 * Whether the SDK's background work is shutting down.
 */
public final class AppState {

    public static volatile boolean shuttingDown;

    public static void setShuttingDown(boolean value) {
        shuttingDown = value;
    }
}
