/*
 * Pairs a fixed code, label and description with a mutable count that starts at zero.
 */
package app.model;

public final class Attribute {
    public final int code;
    public final String label, description;
    public int count;

    public Attribute(int code, String label, String description) {
        this.code = code;
        this.label = label;
        this.description = description;
        this.count = 0;
    }
}
