/*
 * Holds the views of the welfare dialog layout. A caller gets an instance through inflate, which
 * builds dialog_welfare and can add it to a parent, or through bind on a tree it already has. bind
 * checks the close icon, the confirm button and the link text in that order and fails on the first
 * one absent. The fields are final and getRoot returns the same LinearLayout, so one instance
 * serves the dialog for its whole life.
 */
package com.alledex.wifielf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alledex.wifielf.R;

/**
 * Binding of dialog_welfare, the VIP welfare dialog: close icon, confirm button and link text.
 */
public final class DialogWelfareBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    /**
     * An ImageView, unlike the TextView close buttons of the other dialogs; bind's typed lookup
     * and the cast in the constructor call depend on that.
     */
    public final ImageView close;
    public final TextView confirm;
    public final TextView linkText;

    public DialogWelfareBinding(LinearLayout rootLayout, ImageView close, TextView confirm, TextView linkText) {
        this.rootLayout = rootLayout;
        this.close = close;
        this.confirm = confirm;
        this.linkText = linkText;
    }

    public static DialogWelfareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogWelfareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout's own root because attachToRoot is false. Adding to the
        // parent is done separately, and it throws if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every bound view in order; the first one missing is named in the exception.
     */
    public static DialogWelfareBinding bind(View root) {
        int id = 0;
        id = R.id.welfare_close;
        // findChildViewById searches below root, never root itself; a null result raises the
        // exception named after the current id.
        ImageView close = ViewBindings.findChildViewById(root, id);
        if (close == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.welfare_confirm;
        TextView confirm = ViewBindings.findChildViewById(root, id);
        if (confirm == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.welfare_link_text;
        TextView linkText = ViewBindings.findChildViewById(root, id);
        if (linkText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The constructor runs only after all three lookups succeed, so no field of the result is
        // null.
        return new DialogWelfareBinding((LinearLayout) root, close, confirm, linkText);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
