/*
 * Holds a fixed name with an enabled flag that the constructor sets true.
 */
package app.model;

public final class Tag {
    public final String name;
    public boolean isEnabled;

    public Tag(String name) {
        this.name = name;
        isEnabled = true;
    }
}
