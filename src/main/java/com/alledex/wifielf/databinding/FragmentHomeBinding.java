/*
 * Holds every view the home tab touches. inflate creates fragment_home and passes its root to
 * bind, which looks up fourteen child views in a fixed order and stops with an exception naming
 * the first one absent. The views are the Wi-Fi status icon and texts, the five feature tiles, two
 * ad containers, the panel shown when there is no Wi-Fi or no permission with its tip and open
 * button, and the nearby-network list. All fields are final and non-null once bind returns.
 * getRoot gives back the ConstraintLayout that a fragment returns as its view.
 */
package com.alledex.wifielf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alledex.wifielf.R;

/**
 * Binding of fragment_home: Wi-Fi status, the five tiles, the no Wi-Fi / no permission panel,
 * the nearby Wi-Fi list and the two ad containers.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * The layout root, cast from the view that bind receives; fragment_home must have a
     * ConstraintLayout at its top.
     */
    public final ConstraintLayout rootLayout;
    /**
     * wifiStatusIcon, wifiStatusText and ssidText are filled by the caller to show the current
     * connection.
     */
    public final ImageView wifiStatusIcon;
    public final TextView wifiStatusText;
    public final TextView ssidText;
    /**
     * The five tiles netCheck, enhance, security, guard and rubbing are plain TextViews. Callers
     * attach click listeners to them directly.
     */
    public final TextView netCheck;
    public final TextView enhance;
    public final TextView security;
    public final TextView guard;
    public final TextView rubbing;
    /**
     * A FrameLayout used as the host for the first ad view; secondBannerContainer below is a
     * second, separate host.
     */
    public final FrameLayout bannerContainer;
    /**
     * A LinearLayout grouping noWifiTip and tvOpen, so toggling its visibility shows or hides the
     * whole panel at once.
     */
    public final LinearLayout noWifiOrPermissionLayout;
    public final TextView noWifiTip;
    public final TextView tvOpen;
    /**
     * The nearby Wi-Fi list; it needs a layout manager and an adapter from the caller before it
     * draws anything.
     */
    public final RecyclerView wifiRecyclerView;
    public final FrameLayout secondBannerContainer;

    public FragmentHomeBinding(ConstraintLayout rootLayout, ImageView wifiStatusIcon, TextView wifiStatusText, TextView ssidText, TextView netCheck, TextView enhance, TextView security, TextView guard, TextView rubbing, FrameLayout bannerContainer, LinearLayout noWifiOrPermissionLayout, TextView noWifiTip, TextView tvOpen, RecyclerView wifiRecyclerView, FrameLayout secondBannerContainer) {
        this.rootLayout = rootLayout;
        this.wifiStatusIcon = wifiStatusIcon;
        this.wifiStatusText = wifiStatusText;
        this.ssidText = ssidText;
        this.netCheck = netCheck;
        this.enhance = enhance;
        this.security = security;
        this.guard = guard;
        this.rubbing = rubbing;
        this.bannerContainer = bannerContainer;
        this.noWifiOrPermissionLayout = noWifiOrPermissionLayout;
        this.noWifiTip = noWifiTip;
        this.tvOpen = tvOpen;
        this.wifiRecyclerView = wifiRecyclerView;
        this.secondBannerContainer = secondBannerContainer;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return fragment_home's own root for bind. A
        // fragment usually calls the three-argument form with its container and false, leaving the
        // attach to the FragmentManager.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every bound view in order; the first one missing is named in the exception.
     */
    public static FragmentHomeBinding bind(View root) {
        int id = 0;
        // ViewBindings.findChildViewById only searches the children of root, not root itself. Each
        // lookup is typed by the variable it is assigned to, so a view with the right id but
        // another class fails with ClassCastException rather than the NullPointerException below.
        id = R.id.home_wifi_status_icon;
        ImageView wifiStatusIcon = ViewBindings.findChildViewById(root, id);
        if (wifiStatusIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.home_wifi_status_text;
        TextView wifiStatusText = ViewBindings.findChildViewById(root, id);
        if (wifiStatusText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.home_ssid_text;
        TextView ssidText = ViewBindings.findChildViewById(root, id);
        if (ssidText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.home_net_check;
        TextView netCheck = ViewBindings.findChildViewById(root, id);
        if (netCheck == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.home_enhance;
        TextView enhance = ViewBindings.findChildViewById(root, id);
        if (enhance == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.home_security;
        TextView security = ViewBindings.findChildViewById(root, id);
        if (security == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.home_guard;
        TextView guard = ViewBindings.findChildViewById(root, id);
        if (guard == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.home_rubbing;
        TextView rubbing = ViewBindings.findChildViewById(root, id);
        if (rubbing == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The banner container is looked up after the five tiles. If both a tile and the banner
        // are absent, the tile's id is the one reported.
        id = R.id.home_banner_container;
        FrameLayout bannerContainer = ViewBindings.findChildViewById(root, id);
        if (bannerContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The resource id is home_no_wifi_layout, while the field is noWifiOrPermissionLayout; the
        // panel serves both cases.
        id = R.id.home_no_wifi_layout;
        LinearLayout noWifiOrPermissionLayout = ViewBindings.findChildViewById(root, id);
        if (noWifiOrPermissionLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.home_no_wifi_tip;
        TextView noWifiTip = ViewBindings.findChildViewById(root, id);
        if (noWifiTip == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.home_tv_open;
        TextView tvOpen = ViewBindings.findChildViewById(root, id);
        if (tvOpen == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // A RecyclerView found here keeps whatever adapter state it gets later; bind itself sets
        // nothing on it.
        id = R.id.home_wifi_recycler_view;
        RecyclerView wifiRecyclerView = ViewBindings.findChildViewById(root, id);
        if (wifiRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.home_second_banner_container;
        FrameLayout secondBannerContainer = ViewBindings.findChildViewById(root, id);
        if (secondBannerContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // Constructor arguments follow the field order, not the lookup order for the root. The
        // root comes first and is cast only after all fourteen lookups succeed.
        return new FragmentHomeBinding((ConstraintLayout) root, wifiStatusIcon, wifiStatusText, ssidText, netCheck, enhance, security, guard, rubbing, bannerContainer, noWifiOrPermissionLayout, noWifiTip, tvOpen, wifiRecyclerView, secondBannerContainer);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Returns the ConstraintLayout stored at construction, so repeated calls give the same
        // view instance.
        return this.rootLayout;
    }
}
