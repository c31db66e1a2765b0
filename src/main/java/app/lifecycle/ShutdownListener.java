/*
 * Implemented by code that must act when that executor stops.
 */
package app.lifecycle;

/**
 * Told once when the SDK's task executor shuts down.
 */
public interface ShutdownListener {
    void onShutdown();
}
