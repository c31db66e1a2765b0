/*
 * Ties the main screen's layout to typed fields. inflate builds activity_main, optionally adds it
 * to a parent, then passes it to bind, which looks up the fragment container and each home, speed
 * and mine tab with its icon and label. bind stops at the first absent view with a
 * NullPointerException naming its resource, so the layout must keep all ten ids. getRoot returns
 * the root given to bind, cast to LinearLayout.
 */
package com.alledex.wifielf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alledex.wifielf.R;

/**
 * Binding of activity_main: the fragment container and the three bottom tabs.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final FrameLayout flContainer;
    public final LinearLayout tabHome;
    public final ImageView tabHomeIcon;
    public final TextView tabHomeText;
    public final LinearLayout tabSpeed;
    public final ImageView tabSpeedIcon;
    public final TextView tabSpeedText;
    public final LinearLayout tabMine;
    public final ImageView tabMineIcon;
    public final TextView tabMineText;

    public ActivityMainBinding(LinearLayout rootLayout, FrameLayout flContainer, LinearLayout tabHome, ImageView tabHomeIcon, TextView tabHomeText, LinearLayout tabSpeed, ImageView tabSpeedIcon, TextView tabSpeedText, LinearLayout tabMine, ImageView tabMineIcon, TextView tabMineText) {
        this.rootLayout = rootLayout;
        this.flContainer = flContainer;
        this.tabHome = tabHome;
        this.tabHomeIcon = tabHomeIcon;
        this.tabHomeText = tabHomeText;
        this.tabSpeed = tabSpeed;
        this.tabSpeedIcon = tabSpeedIcon;
        this.tabSpeedText = tabSpeedText;
        this.tabMine = tabMine;
        this.tabMineIcon = tabMineIcon;
        this.tabMineText = tabMineText;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false gives a detached root, and the layout params written on
        // the XML root are not kept.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false even when attachToParent is true, then added by
        // hand, so a non-null parent still supplies the LayoutParams. attachToParent true with a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every bound view in order; the first one missing is named in the exception.
     */
    public static ActivityMainBinding bind(View root) {
        // The initial 0 is overwritten before any lookup. From then on id is always the one just
        // searched, which is the id the exception message names.
        int id = 0;
        id = R.id.fl_container;
        // Lookups run in this order: the container, then each tab as layout, icon and text. If
        // both tabSpeed and tabMine are missing, the message names tabSpeed.
        FrameLayout flContainer = ViewBindings.findChildViewById(root, id);
        if (flContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tabHome;
        LinearLayout tabHome = ViewBindings.findChildViewById(root, id);
        if (tabHome == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tabHomeIcon;
        ImageView tabHomeIcon = ViewBindings.findChildViewById(root, id);
        if (tabHomeIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tabHomeText;
        TextView tabHomeText = ViewBindings.findChildViewById(root, id);
        if (tabHomeText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tabSpeed;
        LinearLayout tabSpeed = ViewBindings.findChildViewById(root, id);
        if (tabSpeed == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tabSpeedIcon;
        ImageView tabSpeedIcon = ViewBindings.findChildViewById(root, id);
        if (tabSpeedIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tabSpeedText;
        TextView tabSpeedText = ViewBindings.findChildViewById(root, id);
        if (tabSpeedText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tabMine;
        LinearLayout tabMine = ViewBindings.findChildViewById(root, id);
        if (tabMine == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tabMineIcon;
        ImageView tabMineIcon = ViewBindings.findChildViewById(root, id);
        if (tabMineIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tabMineText;
        TextView tabMineText = ViewBindings.findChildViewById(root, id);
        if (tabMineText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The root is cast to LinearLayout only after every lookup has succeeded. A root of
        // another type fails here with ClassCastException.
        return new ActivityMainBinding((LinearLayout) root, flContainer, tabHome, tabHomeIcon, tabHomeText, tabSpeed, tabSpeedIcon, tabSpeedText, tabMine, tabMineIcon, tabMineText);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
