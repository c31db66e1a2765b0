/*
 * Drives the home tab: createView inflates the binding, initListeners ties the five tiles to one
 * click listener class told apart by index, and loadData requests the two ads and, once the
 * privacy preference is set, starts listening for Wi-Fi state. Wi-Fi state comes in through a
 * WifiStateCallback bound to this fragment. loadRecentWifiList turns the latest scan results into
 * list rows, and showNoWifiOrPermissionView covers the list when Wi-Fi is off or location is
 * missing. The binding, the single registered receiver and the single open dialog live in fields,
 * and methods that need a context or the binding return quietly without one.
 */
package com.alledex.wifielf.ui.fragments

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.location.LocationManagerCompat
import app.ads3.AppAdManager
import app.common.CommonUtils
import app.device.AppPrefs
import app.device2.ViewCallbackLambda
import app.dialogs.WifiCommonDialog
import app.functions.Callback
import app.model.WifiBean
import app.ui.listeners.BannerAdListener
import app.ui.listeners.HomeClickListener
import app.ui.listeners.TvOpenClickListener
import app.ui.listeners.WifiStateCallback
import app.util.NetUtils
import app.wifi.WifiHelper
import app.wifi.WifiStateReceiver
import com.alledex.wifielf.R
import com.alledex.wifielf.base.CommonBaseFragment
import com.alledex.wifielf.databinding.FragmentHomeBinding
import com.alledex.wifielf.ui.adapter.WifiListAdapter

/**
 * Home tab: the current Wi-Fi state, the five tool tiles, the nearby Wi-Fi list and two ads.
 */
class HomeFragment : CommonBaseFragment() {
    /**
     * Time of the last list refresh started by the main screen's tab switch; 0 before the first
     * display.
     */
    @JvmField
    var lastScanTime: Long = 0
    /**
     * Null until createView runs, so the binding?. calls elsewhere do nothing before then.
     */
    @JvmField
    var binding: FragmentHomeBinding? = null
    /**
     * Set from outside this file; loadRecentWifiList gives it its row listener once a list is
     * built.
     */
    @JvmField
    var adapter: WifiListAdapter? = null
    /**
     * The dialog on screen for this tab, so a second tap does not open another one.
     */
    @JvmField
    var dialog: Dialog? = null
    /**
     * Whether fine location was granted the last time the Wi-Fi state came in.
     */
    @JvmField
    var locationGranted = false
    /**
     * The receiver currently registered, kept so it can be unregistered before a new one or in
     * onDestroy.
     */
    private var wifiReceiver: WifiStateReceiver? = null

    /**
     * The only place the binding is created; root is cast because the base class expects a
     * ConstraintLayout.
     */
    override fun createView(inflater: LayoutInflater): ConstraintLayout {
        binding = FragmentHomeBinding.inflate(inflater)
        return binding!!.root as ConstraintLayout
    }

    /**
     * Indices 0 to 4 are the only thing that tells HomeClickListener which tile was tapped, so
     * reordering them swaps the tiles' actions.
     */
    override fun initListeners() {
        binding?.apply {
            netCheck.setOnClickListener(HomeClickListener(this@HomeFragment, 0))
            enhance.setOnClickListener(HomeClickListener(this@HomeFragment, 1))
            security.setOnClickListener(HomeClickListener(this@HomeFragment, 2))
            guard.setOnClickListener(HomeClickListener(this@HomeFragment, 3))
            rubbing.setOnClickListener(HomeClickListener(this@HomeFragment, 4))
        }
    }

    /**
     * A detached fragment has no context, so neither ads nor Wi-Fi setup happen in that case.
     */
    override fun loadData() {
        val ctx = context ?: return
        // Same slots and width as the other tabs: the banner fills the first container and the
        // feed ad the second.
        AppAdManager.showBanner(
            AppAdManager.instance,
            activity,
            "20100",
            BannerAdListener(this, 1),
            CommonUtils.getScreenWidthDp(ctx) - 30
        )
        AppAdManager.showFeed(
            AppAdManager.instance,
            activity,
            "50100",
            BannerAdListener(this, 2),
            CommonUtils.getScreenWidthDp(ctx) - 30
        )
        // Before the privacy agreement Wi-Fi is not set up; the main screen registers the receiver
        // once the user agrees.
        if (AppPrefs.getBoolean(CommonUtils.prefs, "sp_agree_privacy")) {
            // Without the preference this tab never registers a receiver by itself.
            registerWifiReceiver()
        }
    }

    /**
     * Listens for Wi-Fi state changes; the current state arrives at once. Calling it again
     * replaces the receiver, so the state is read anew (for example after a permission grant).
     */
    fun registerWifiReceiver() {
        // Returns before touching the old receiver when detached, so the old one stays registered.
        val ctx = context ?: return
        // Unregistering first keeps a single receiver, so each state change reaches the callback
        // once.
        wifiReceiver?.let { ctx.unregisterReceiver(it) }
        val receiver = WifiStateReceiver(WifiStateCallback(this, ctx))
        wifiReceiver = receiver
        ctx.registerReceiver(receiver, IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION))
    }

    /**
     * Lists the networks of the last Wi-Fi scan, strongest first, one row per name. Needs Wi-Fi
     * set up and fine location granted; otherwise the list is left as it is.
     */
    fun loadRecentWifiList() {
        // Each guard leaves the current list untouched instead of clearing it.
        val ctx = context ?: return
        val wifiManager = WifiHelper.wifiManager ?: return
        if (!NetUtils.hasPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return
        }
        val list = ArrayList<WifiBean>()
        // Hidden networks report an empty name and are dropped, so every row has a name.
        val named = wifiManager.scanResults.filter { !it.SSID.isNullOrEmpty() }
        // distinctBy keeps the first of each name, and after the sort that is the strongest one:
        // two access points named Home at -70 and -50 dBm leave only the -50 dBm one.
        for (result in named.sortedByDescending { it.level }.distinctBy { it.SSID }) {
            // Falls back to an empty string so the contains checks below run on a missing value
            // too.
            val capabilities = result.capabilities ?: ""
            val bean = WifiBean()
            bean.ssid = result.SSID
            bean.bssid = result.BSSID
            bean.capabilities = capabilities
            // Signal level 0 (none) to 3 (strong), as the list's signal icons expect.
            bean.level = WifiManager.calculateSignalLevel(result.level, 4)
            // "[WPA2-PSK-CCMP][ESS]" counts as secure through PSK, while "[ESS]" alone does not.
            bean.secure = capabilities.contains("WEP") || capabilities.contains("PSK") || capabilities.contains("EAP")
            // Matching on BSSID, not name, marks only the access point in use when several share a
            // name.
            bean.connected = WifiHelper.connected && result.BSSID == WifiHelper.bssid
            list.add(bean)
        }
        if (CommonUtils.debug) {
            Log.d("HomeFragment", "wifi list..>" + list.size)
        }
        // Passes the finished list on, empty when the scan had no named networks.
        ViewCallbackLambda(6, this).invoke(list)
        // The rows reach this fragment through the adapter's listener.
        adapter?.actionListener = BannerAdListener(this, 2)
    }

    /**
     * Shows the panel over the list: with Wi-Fi off it offers to turn Wi-Fi on, otherwise to grant
     * location access.
     */
    fun showNoWifiOrPermissionView(wifiOff: Boolean) {
        // Returns before showing anything when the view is not created.
        val binding = binding ?: return
        binding.noWifiOrPermissionLayout.visibility = View.VISIBLE
        binding.noWifiTip.setText(if (wifiOff) R.string.home_wifi_off else R.string.home_no_permission)
        binding.tvOpen.setText(if (wifiOff) R.string.home_open_wifi else R.string.home_grant)
        // The listener gets the same flag as the text, so the button does what its label offers.
        binding.tvOpen.setOnClickListener(TvOpenClickListener(wifiOff, this))
    }

    /**
     * Runs the tile's action when location services are on, as reading Wi-Fi details needs them.
     * Otherwise it asks to turn them on and the action waits for the next tap.
     */
    fun showPermissionDialog(action: Callback) {
        // The action is not stored, so after the user turns location on it runs only on a later
        // tap.
        val ctx = context ?: return
        val locationManager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (LocationManagerCompat.isLocationEnabled(locationManager)) {
            action()
            return
        }
        // An open dialog blocks a second one, so repeated taps do not stack dialogs.
        if (dialog?.isShowing == true) {
            return
        }
        // Its only action is opening the system location settings.
        dialog = WifiCommonDialog(ctx, 1) {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        dialog?.show()
    }

    /**
     * The field is cleared even when the context is gone and unregistering was skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        val ctx = context
        if (ctx != null && wifiReceiver != null) {
            ctx.unregisterReceiver(wifiReceiver)
        }
        wifiReceiver = null
    }
}
