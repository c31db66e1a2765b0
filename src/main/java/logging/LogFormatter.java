/*
 * Joins a prefix and a number into one log line.
 */
package logging;

/**
 * Builds log lines of the form prefix + value.
 */
public final class LogFormatter {
    private LogFormatter() {
    }

    /** msg names the log kind and is not part of the line. */
    public static String format(int value, String prefix, String msg) {
        // format(5, "n=", "x") gives "n=5".
        return prefix + value;
    }
}
