/*
 * Holds a mutable key-value pair with a required flag; fields start null and false.
 */
package app.model;

public final class Header {
    public String key, value;
    public boolean required;
}
