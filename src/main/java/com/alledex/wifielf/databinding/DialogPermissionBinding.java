/*
 * Holds the views of the permission dialog. inflate builds the tree from dialog_permission, may
 * add it to a parent, and passes the root to bind. bind finds the message and the two buttons
 * below that root and stores them with it in final fields. getRoot returns that same LinearLayout,
 * so a dialog can use it as its content and set listeners on close and confirm.
 */
package com.alledex.wifielf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alledex.wifielf.R;

/**
 * Binding of dialog_permission: the message and its close and confirm buttons.
 */
public final class DialogPermissionBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView content;
    public final TextView close;
    public final TextView confirm;

    public DialogPermissionBinding(LinearLayout rootLayout, TextView content, TextView close, TextView confirm) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.close = close;
        this.confirm = confirm;
    }

    public static DialogPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root rather than the
        // parent, which is what bind needs. The view is then added by hand, so parent must not be
        // null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every bound view in order; the first one missing is named in the exception.
     */
    public static DialogPermissionBinding bind(View root) {
        int id = 0;
        // id holds the resource being looked up, so the exception can name it in the
        // package:id/name form that getResourceName gives.
        id = R.id.permission_content;
        TextView content = ViewBindings.findChildViewById(root, id);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.permission_close;
        TextView close = ViewBindings.findChildViewById(root, id);
        if (close == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.permission_confirm;
        TextView confirm = ViewBindings.findChildViewById(root, id);
        if (confirm == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The root must be the LinearLayout at the top of dialog_permission, or this cast throws
        // ClassCastException.
        return new DialogPermissionBinding((LinearLayout) root, content, close, confirm);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
