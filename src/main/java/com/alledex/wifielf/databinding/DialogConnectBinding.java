/*
 * Binds the Wi-Fi password dialog's title, close icon, password field, visibility toggle and
 * confirm text. inflate creates dialog_connect and passes its root to bind. bind looks up each
 * child by its connect_ id and throws at the first one absent, so a binding it returns always has
 * every view. The public constructor also allows building one from views found elsewhere, without
 * these checks.
 */
package com.alledex.wifielf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alledex.wifielf.R;

/**
 * Binding of dialog_connect, the Wi-Fi password form.
 */
public final class DialogConnectBinding implements ViewBinding {
    /**
     * Public, and getRoot returns this same LinearLayout.
     */
    public final LinearLayout rootLayout;
    public final TextView title;
    public final ImageView close;
    public final EditText password;
    public final ImageView passwordToggle;
    public final TextView confirm;

    public DialogConnectBinding(LinearLayout rootLayout, TextView title, ImageView close, EditText password, ImageView passwordToggle, TextView confirm) {
        this.rootLayout = rootLayout;
        this.title = title;
        this.close = close;
        this.password = password;
        this.passwordToggle = passwordToggle;
        this.confirm = confirm;
    }

    /**
     * No parent and no attach, so the view carries no container layout params until the caller
     * adds it somewhere.
     */
    public static DialogConnectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attach false so the inflater returns the dialog's own root, not
     * parent. A non-null parent still supplies layout params. When attachToParent is true, parent
     * must be non-null because addView is called on it.
     */
    public static DialogConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every bound view in order; the first one missing is named in the exception.
     */
    public static DialogConnectBinding bind(View root) {
        // Each lookup throws on its own instead of breaking out of a labeled block, with the same
        // outcome. The initial 0 is overwritten before any use.
        int id = 0;
        // Field names drop the connect_ prefix: title comes from R.id.connect_title, and the same
        // holds for the other four views.
        id = R.id.connect_title;
        TextView title = ViewBindings.findChildViewById(root, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.connect_close;
        ImageView close = ViewBindings.findChildViewById(root, id);
        if (close == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.connect_password;
        // A view with this id that is not an EditText throws ClassCastException rather than the
        // missing-view exception.
        EditText password = ViewBindings.findChildViewById(root, id);
        if (password == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.connect_password_toggle;
        ImageView passwordToggle = ViewBindings.findChildViewById(root, id);
        if (passwordToggle == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.connect_confirm;
        TextView confirm = ViewBindings.findChildViewById(root, id);
        if (confirm == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // Throws ClassCastException if the dialog's root is not a LinearLayout. Reached only after
        // all five lookups succeed.
        return new DialogConnectBinding((LinearLayout) root, title, close, password, passwordToggle, confirm);
    }

    /**
     * Returns rootLayout typed as View.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
