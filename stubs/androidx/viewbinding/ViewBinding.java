package androidx.viewbinding;

import android.view.View;

/** Stand-in for androidx.viewbinding (not served here): a binding's root view. */
public interface ViewBinding {
    View getRoot();
}
