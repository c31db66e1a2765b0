/*
 * Displays a static text page with no input handling: initData wires nothing, and no child views
 * are kept after createContentView. createContentView inflates the layout and requires nineteen
 * text views and the toolbar. If any is missing, it fails with a NullPointerException naming the
 * first missing one; otherwise it binds the toolbar and returns the root. initViews sets the title
 * and reports a "page_knowledge" event, logging it first when CommonUtils.debug is on. Unlike
 * FeedbackActivity, it does not call setLightStatusBar.
 */
package com.alledex.wifielf.ui.activities

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.common.CommonUtils
import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.MergeToolbarBinding

class KnowledgeActivity : BaseActivity() {

    override fun initViews() {
        setTitleRes(R.string.setting_knowledge)
        val msg = "onEvent..>" + "page_knowledge"
        if (CommonUtils.debug) {
            Log.d("AdAppLogUtil", msg)
        }
        // The safe call skips the event when adAppLog is null, but the debug log above has already
        // run.
        CommonUtils.adAppLog?.onEvent("page_knowledge")
    }

    /**
     * Left empty because the page has no controls or fields to wire.
     */
    override fun initData() {

    }

    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131492896, null, false)
        // Every required child must exist; the first missing one is reported by its resource name
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Each result is discarded, so these lookups only make sure the layout still contains
        // these views.
        ViewBindings.findChildViewById<TextView>(view, 2131296270) ?: missingView(2131296270)
        ViewBindings.findChildViewById<TextView>(view, 2131296271) ?: missingView(2131296271)
        ViewBindings.findChildViewById<TextView>(view, 2131296272) ?: missingView(2131296272)
        ViewBindings.findChildViewById<TextView>(view, 2131296273) ?: missingView(2131296273)
        ViewBindings.findChildViewById<TextView>(view, 2131296274) ?: missingView(2131296274)
        ViewBindings.findChildViewById<TextView>(view, 2131296275) ?: missingView(2131296275)
        ViewBindings.findChildViewById<TextView>(view, 2131296276) ?: missingView(2131296276)
        ViewBindings.findChildViewById<TextView>(view, 2131296277) ?: missingView(2131296277)
        ViewBindings.findChildViewById<TextView>(view, 2131296733) ?: missingView(2131296733)
        ViewBindings.findChildViewById<TextView>(view, 2131296734) ?: missingView(2131296734)
        ViewBindings.findChildViewById<TextView>(view, 2131296735) ?: missingView(2131296735)
        ViewBindings.findChildViewById<TextView>(view, 2131297805) ?: missingView(2131297805)
        ViewBindings.findChildViewById<TextView>(view, 2131297806) ?: missingView(2131297806)
        ViewBindings.findChildViewById<TextView>(view, 2131297807) ?: missingView(2131297807)
        ViewBindings.findChildViewById<TextView>(view, 2131297808) ?: missingView(2131297808)
        ViewBindings.findChildViewById<TextView>(view, 2131297809) ?: missingView(2131297809)
        ViewBindings.findChildViewById<TextView>(view, 2131297810) ?: missingView(2131297810)
        ViewBindings.findChildViewById<TextView>(view, 2131297811) ?: missingView(2131297811)
        ViewBindings.findChildViewById<TextView>(view, 2131297812) ?: missingView(2131297812)
        // The toolbar is bound here, but the binding object is not kept.
        val toolbar = ViewBindings.findChildViewById<View>(view, 2131297990) ?: missingView(2131297990)
        MergeToolbarBinding.bind(toolbar)
        // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        val layout = view as ConstraintLayout
        return layout
    }

}
