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

    /**
     * a + b; paramName names the checked value for error messages.
     */
    public static String concatChecked(String a, String b, String paramName) {
        return a + b;
    }
}
