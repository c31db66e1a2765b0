/*
 * Shows a feedback form with three tabs, a feedback text field, an email field and a submit
 * button, and reports page events to analytics. createContentView inflates the layout, checks that
 * each required child exists and builds viewBinding from the views it keeps. viewBinding is
 * lateinit, so createContentView must run before initViews, initData, selectTab or
 * updateSubmitEnabled read it. initViews preselects the first tab, and initData attaches click
 * listeners with indices 0 to 2 for the tabs and 3 for submit, plus text watchers on both fields.
 * Page creation and destruction are tracked under "PAGE_FEEDBACK", the latter with the time spent
 * on the page.
 */
package com.alledex.wifielf.ui.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.common.AnalyticsTracker
import app.common.CommonUtils
import app.ui.callbacks.DialogInputWatcher
import app.ui.callbacks.FeedbackClickListener
import app.ui.callbacks.FeedbackTextWatcher
import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.ActivityFeedbackBinding
import com.alledex.wifielf.databinding.MergeToolbarBinding

class FeedbackActivity : BaseActivity() {

    lateinit var viewBinding: ActivityFeedbackBinding

    companion object {
        const val defaultIndex = 0

        @JvmStatic
        fun updateSubmitEnabled(activity: FeedbackActivity) {
            with(activity.viewBinding) {
                val etFeedbackEmpty = etFeedback.text.toString().isEmpty()
                val etEmailEmpty = etEmail.text.toString().isEmpty()
                btnSubmit.isEnabled = !etFeedbackEmpty && !etEmailEmpty
            }
        }
    }

    override fun initViews() {
        setLightStatusBar()
        setTitleRes(R.string.setting_feedback)
        val msg = "onEvent..>" + "page_feedback"
        if (CommonUtils.debug) {
            Log.d("AdAppLogUtil", msg)
        }
        // The safe call skips the event when adAppLog is null, while the debug log above still
        // runs.
        CommonUtils.adAppLog?.onEvent("page_feedback")
        // Matches what selectTab(0) would set, so the form starts with the first tab chosen.
        viewBinding.tagTab0.isSelected = true
    }

    override fun initData() {
        viewBinding.tagTab0.setOnClickListener(FeedbackClickListener(this, 0))
        viewBinding.tagTab1.setOnClickListener(FeedbackClickListener(this, 1))
        viewBinding.tagTab2.setOnClickListener(FeedbackClickListener(this, 2))
        // Submit uses the same listener type as the tabs and differs only by index 3.
        viewBinding.btnSubmit.setOnClickListener(FeedbackClickListener(this, 3))

        viewBinding.etEmail.addTextChangedListener(DialogInputWatcher(0, this))
        viewBinding.etFeedback.addTextChangedListener(FeedbackTextWatcher(this, viewBinding))

    }

    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131492895, null, false)
        // Every required child must exist; the first missing one is reported by its resource name
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // This view is looked up only to enforce its presence and is not kept in the binding.
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296737) ?: missingView(2131296737)
        val etFeedback = ViewBindings.findChildViewById<EditText>(view, 2131296738) ?: missingView(2131296738)
        ViewBindings.findChildViewById<TextView>(view, 2131296769) ?: missingView(2131296769)
        val hintText = ViewBindings.findChildViewById<TextView>(view, 2131296904) ?: missingView(2131296904)
        val etEmail = ViewBindings.findChildViewById<EditText>(view, 2131297778) ?: missingView(2131297778)
        ViewBindings.findChildViewById<TextView>(view, 2131297779) ?: missingView(2131297779)
        val btnSubmit = ViewBindings.findChildViewById<TextView>(view, 2131297933) ?: missingView(2131297933)
        val toolbar = ViewBindings.findChildViewById<View>(view, 2131297990) ?: missingView(2131297990)
        MergeToolbarBinding.bind(toolbar)
        val tagTab0 = ViewBindings.findChildViewById<TextView>(view, 2131298109) ?: missingView(2131298109)
        val tagTab1 = ViewBindings.findChildViewById<TextView>(view, 2131298110) ?: missingView(2131298110)
        val tagTab2 = ViewBindings.findChildViewById<TextView>(view, 2131298111) ?: missingView(2131298111)
        ViewBindings.findChildViewById<TextView>(view, 2131298112) ?: missingView(2131298112)
        // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
        val layout = view as ConstraintLayout
        viewBinding = ActivityFeedbackBinding(layout, etFeedback, hintText, etEmail, btnSubmit, tagTab0, tagTab1, tagTab2)
        return layout
    }

    fun selectTab(tabIndex: Int) {
        // Exactly one tab is selected for indices 0 to 2, and any other index clears all three.
        viewBinding.tagTab0.isSelected = (tabIndex == 0)
        viewBinding.tagTab1.isSelected = (tabIndex == 1)
        viewBinding.tagTab2.isSelected = (tabIndex == 2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsTracker.trackPageCreate(CommonUtils.tracker, "PAGE_FEEDBACK")
    }

    override fun onDestroy() {
        super.onDestroy()

        // The duration is the elapsed milliseconds between startTimeMillis and now.
        AnalyticsTracker.trackPageDestroy(CommonUtils.tracker,
            "PAGE_FEEDBACK",
            System.currentTimeMillis() - startTimeMillis)
    }
}
