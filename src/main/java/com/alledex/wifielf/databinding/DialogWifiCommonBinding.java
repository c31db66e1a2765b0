/*
 * Holds the views of the shared Wi-Fi dialog: a message, a close icon and cancel and confirm
 * buttons. inflate creates dialog_wifi_common, attaches it to a parent when asked, and passes its
 * root to bind. bind fills the four child fields in a fixed order and throws on the first view it
 * cannot find. getRoot gives the LinearLayout so callers can set it as dialog content. They then
 * fill contentText and listen on closeImage, cancelButton and confirmButton.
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
 * Binding of dialog_wifi_common: message, close icon, cancel and confirm buttons.
 */
public final class DialogWifiCommonBinding implements ViewBinding {
    /**
     * Set from the view that bind receives and cast to LinearLayout, so dialog_wifi_common must
     * have a LinearLayout at its top.
     */
    public final LinearLayout rootLayout;
    public final ImageView closeImage;
    public final TextView contentText;
    public final TextView cancelButton;
    public final TextView confirmButton;

    public DialogWifiCommonBinding(LinearLayout rootLayout, ImageView closeImage, TextView contentText, TextView cancelButton, TextView confirmButton) {
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.contentText = contentText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    public static DialogWifiCommonBinding inflate(LayoutInflater inflater) {
        // The one-argument form always returns a detached tree, with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    public static DialogWifiCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the return value the inflated root. With true, the inflater
        // would return the parent, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.dialog_wifi_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every bound view in order; the first one missing is named in the exception.
     */
    public static DialogWifiCommonBinding bind(View root) {
        int id = 0;
        // Lookup order decides which view the error names when several are absent. Here closeImage
        // is checked first, so a layout without any of them reports common_close_image.
        id = R.id.common_close_image;
        ImageView closeImage = ViewBindings.findChildViewById(root, id);
        if (closeImage == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.common_content_text;
        TextView contentText = ViewBindings.findChildViewById(root, id);
        if (contentText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.common_cancel_button;
        TextView cancelButton = ViewBindings.findChildViewById(root, id);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The last lookup; when it passes, every field below is known to be non-null.
        id = R.id.common_confirm_button;
        TextView confirmButton = ViewBindings.findChildViewById(root, id);
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The root cast happens only after the lookups, so a missing child is reported before a
        // wrong root type.
        return new DialogWifiCommonBinding((LinearLayout) root, closeImage, contentText, cancelButton, confirmButton);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
