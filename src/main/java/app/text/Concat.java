/*
 * The builder is changed in place: joinTo(", ", a builder holding "a", "b") returns "a, b" and the
 * builder keeps it.
 */
package app.text;

/**
 * String joining helpers.
 */
public final class Concat {

    /**
     * Appends separator and text to the builder and returns the whole string.
     */
    public static String joinTo(String separator, StringBuilder builder, String text) {
        return builder.append(separator).append(text).toString();
    }
}
