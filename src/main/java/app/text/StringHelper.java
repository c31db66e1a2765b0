/*
 * Holds static helpers only; the private constructor stops instances. concat changes sb in place,
 * so "a", a builder holding "x" and "b" give "xab".
 */
package app.text;

public final class StringHelper {

    private StringHelper() {
    }

    /** Appends first and then second to sb and returns the whole text. */
    public static String concat(String first, StringBuilder sb, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
