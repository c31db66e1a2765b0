/*
 * Binds the common web screen's views by id, checking each one in a fixed order and failing on the
 * first that is absent. inflate builds the layout with no parent and hands its root to bind. bind
 * throws a NullPointerException naming the resource of the missing id.
 */
package com.alledex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alledex.base.R;

/**
 * Views of layout activity_common_web: status-bar spacer, back button, title and the WebView.
 */
public final class ActivityCommonWebBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final View statusBar;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final WebView webView;

    public ActivityCommonWebBinding(LinearLayout rootLayout, View statusBar, ImageView ivBack, TextView tvTitle, WebView webView) {
        this.rootLayout = rootLayout;
        this.statusBar = statusBar;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    public static ActivityCommonWebBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach false, the root gets no layout params from a parent, and
        // the caller must add it to a view hierarchy itself.
        return bind(inflater.inflate(R.layout.activity_common_web, null, false));
    }

    public static ActivityCommonWebBinding bind(View view) {
        // id always holds the last id tried, so the exception below names the lookup that failed.
        // For example, if statusBar exists but ivBack does not, the message names ivBack.
        int id = R.id.statusBar;
        View statusBar = ViewBindings.findChildViewById(view, id);
        if (statusBar != null) {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack != null) {
                id = R.id.tvTitle;
                TextView tvTitle = ViewBindings.findChildViewById(view, id);
                if (tvTitle != null) {
                    id = R.id.webView;
                    WebView webView = ViewBindings.findChildViewById(view, id);
                    if (webView != null) {
                        // The root is cast to LinearLayout rather than looked up like the others.
                        // A layout whose root is another type throws ClassCastException here.
                        return new ActivityCommonWebBinding((LinearLayout) view, statusBar, ivBack, tvTitle, webView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }
}
