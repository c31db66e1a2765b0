/*
 * Shows a screen titled with the check_security_issues string, with its layout inflated and
 * checked in createContentView. Each required child is looked up only to confirm that it exists,
 * and none of them is kept. initData does nothing, so this class adds no click handling or data
 * loading of its own.
 */
package com.alledex.wifielf.ui.activities

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.allen.library.shape.ShapeConstraintLayout
import com.allen.library.shape.ShapeLinearLayout
import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.MergeToolbarBinding
import com.alledex.wifielf.ui.views.ArcProgressView

class WifiSingleActivity : BaseActivity() {
    override fun initViews() {
        setTitleRes(R.string.check_security_issues)
    }

    override fun initData() {

    }

    /**
     * Sets id before each lookup, so if a child is missing the run block exits with id naming that
     * child. The toolbar is bound, but the result of the bind is not kept.
     */
    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131492916, null, false)
        var id = 2131296627
        run {
            ViewBindings.findChildViewById<ArcProgressView>(view, id) ?: return@run
            id = 2131296703
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131296870
            ViewBindings.findChildViewById<Group>(view, id) ?: return@run
            id = 2131296912
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131297589
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131297590
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131297820
            ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = 2131297843
            ViewBindings.findChildViewById<ShapeLinearLayout>(view, id) ?: return@run
            id = 2131297991
            val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            MergeToolbarBinding.bind(toolbarView)
            id = 2131298057
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131298064
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131298081
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131298084
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131298086
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131298090
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131298092
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The cast runs only after every lookup has passed. A layout whose root is not a
            // ShapeConstraintLayout therefore throws ClassCastException here, not the missing-view
            // exception below.
            val root = view as ShapeConstraintLayout
            return root
        }
        // Reached only when a lookup returned null. The message uses the resource name of the id
        // that was set just before the failed lookup.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
