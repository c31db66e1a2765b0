/*
 * Shows the SSID, signal level and security capabilities of the network carried in the intent, and
 * connects an action button. createContentView looks up eight views in the inflated layout and
 * checks three of them only for presence. It binds the toolbar and keeps the root, the action
 * button and three text views in the binding. initViews sets the title and fills those texts from
 * the WifiBean. initData then gives the button a ClickDispatcher that holds this activity.
 */
package com.alledex.wifielf.ui.activities

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.allen.library.shape.ShapeTextView
import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.ActivityWifiDetailBinding
import com.alledex.wifielf.databinding.MergeToolbarBinding
import app.model.WifiBean
import app.ui.ClickDispatcher

/**
 * @description 显示路由器信息
 */
class WifiDetailActivity : BaseActivity() {

    /**
     * Null when the intent has no wifi_bean_flag extra, and each text below has its own way of
     * handling that case.
     */
    var wifiBean: WifiBean? = null
    lateinit var viewBinding: ActivityWifiDetailBinding

    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131492913, null, false)
        // id is updated before each lookup, so the exception message always names the first
        // missing view in this nested chain of eight checks.
        var id = 2131297826
        val actionButton = ViewBindings.findChildViewById<ShapeTextView>(view, 2131297826)
        if (actionButton != null) {
            id = 2131297854
            if (ViewBindings.findChildViewById<TextView>(view, 2131297854) != null) {
                id = 2131297855
                val securityText = ViewBindings.findChildViewById<TextView>(view, 2131297855)
                if (securityText != null) {
                    id = 2131297929
                    val signalText = ViewBindings.findChildViewById<TextView>(view, 2131297929)
                    if (signalText != null) {
                        id = 2131297990
                        val toolbar = ViewBindings.findChildViewById<View>(view, 2131297990)
                        if (toolbar != null) {
                            MergeToolbarBinding.bind(toolbar)
                            id = 2131298143
                            val ssidText = ViewBindings.findChildViewById<TextView>(view, 2131298143)
                            if (ssidText != null) {
                                id = 2131298144
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131298144) != null) {
                                    id = 2131298148
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131298148) != null) {
                                        val layout = view as ConstraintLayout
                                        viewBinding = ActivityWifiDetailBinding(
                                            layout, actionButton,
                                            securityText, signalText, ssidText
                                        )
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        setTitleRes(R.string.wifi_detail_title)

        // The safe-typed cast allows null, but an extra of some other Serializable type throws
        // ClassCastException.
        wifiBean = intent.getSerializableExtra("wifi_bean_flag") as WifiBean?
        viewBinding.ssidText.text = wifiBean?.ssid ?: ""
        // The ssid and capabilities fall back to empty text. Here a null bean makes toString produce the text
        // "null".
        viewBinding.signalText.text = wifiBean?.level.toString()
        viewBinding.securityText.text = wifiBean?.capabilities ?: ""
    }

    override fun initData() {
        // In this file only the action button gets a click listener, and its ClickDispatcher
        // receives the activity.
        viewBinding.actionButton.setOnClickListener(
            ClickDispatcher(5,this))
    }

}
