/*
 * Holds untyped item and child lists plus an icon, a type and a label that starts empty.
 */
package app.model;

import java.util.ArrayList;

public final class Section {
    public int iconRes, type;
    public ArrayList items, children;
    public String label = "";

    public final int getType() {
        return type;
    }
}
