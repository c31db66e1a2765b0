/*
 * Holds SDK option letters as one shared static string, empty until something sets it.
 */
package sdk.common;

/**
 * SDK option letters; an "e" turns off the analytics exception catcher.
 */
public final class SdkSettings {

    public static String flags = "";
}
