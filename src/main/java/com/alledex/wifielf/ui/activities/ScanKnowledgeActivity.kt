/*
 * Shows a fixed information page whose five paragraph texts are built from format strings with the
 * app name filled in. createContentView inflates the layout, confirms that nine child views exist,
 * checks the toolbar through its own binding and stores the binding that initViews reads, so it
 * must run first. initData does no work.
 */
package com.alledex.wifielf.ui.activities

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.ActivityScanKnowledgeBinding
import com.alledex.wifielf.databinding.MergeToolbarBinding

class ScanKnowledgeActivity : BaseActivity() {

    lateinit var viewBinding: ActivityScanKnowledgeBinding

    override fun initViews() {
        setLightStatusBar()
        setTitleRes(R.string.title_activity_scan_knowledge)
        val appName = getString(R.string.app_name)
        // String.format fills placeholders in order; p_2_1 gets the name three times and p_2_3
        // twice, and extra arguments go unused while too few would throw.
        viewBinding.tvParagraph11.text = String.format(getString(R.string.scan_knowledge_p_1_1), appName)
        viewBinding.tvParagraph31.text = String.format(getString(R.string.scan_knowledge_p_3_1), appName)
        viewBinding.tvParagraph21.text =
            String.format(getString(R.string.scan_knowledge_p_2_1), appName, appName, appName)
        viewBinding.tvParagraph22.text = String.format(getString(R.string.scan_knowledge_p_2_2), appName)
        viewBinding.tvParagraph23.text =
            String.format(getString(R.string.scan_knowledge_p_2_3), appName, appName)
    }

    /**
     * Left empty because every text on this page comes from resources set in initViews.
     */
    override fun initData() {
    }

    override fun createContentView(): View {
        val view = layoutInflater.inflate(R.layout.activity_scan_knowledge, null, false)
        // missingId is advanced before each lookup, so the exception after the chain reports the
        // first absent view.
        var missingId = 2131296271
        val tvParagraph11 = ViewBindings.findChildViewById<TextView>(view, 2131296271)
        if (tvParagraph11 != null) {
            missingId = 2131296273
            val tvParagraph21 = ViewBindings.findChildViewById<TextView>(view, 2131296273)
            if (tvParagraph21 != null) {
                missingId = 2131296275
                val tvParagraph22 = ViewBindings.findChildViewById<TextView>(view, 2131296275)
                if (tvParagraph22 != null) {
                    missingId = 2131296277
                    val tvParagraph23 = ViewBindings.findChildViewById<TextView>(view, 2131296277)
                    if (tvParagraph23 != null) {
                        missingId = 2131297806
                        // This view and the two checked after tvParagraph31 must exist, but none
                        // of the three is kept in the binding.
                        if (ViewBindings.findChildViewById<TextView>(view, 2131297806) != null) {
                            missingId = 2131297808
                            val tvParagraph31 = ViewBindings.findChildViewById<TextView>(view, 2131297808)
                            if (tvParagraph31 != null) {
                                missingId = 2131297810
                                if (ViewBindings.findChildViewById<TextView>(view, 2131297810) != null) {
                                    missingId = 2131297812
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131297812) != null) {
                                        missingId = 2131297990
                                        val toolbar = ViewBindings.findChildViewById<View>(view, 2131297990)
                                        if (toolbar != null) {
                                            // The toolbar's own binding checks its child views and
                                            // throws if one is missing; the returned object is not
                                            // kept.
                                            MergeToolbarBinding.bind(toolbar)
                                            // The cast requires the inflated root to be a
                                            // ConstraintLayout.
                                            val root = view as ConstraintLayout
                                            viewBinding = ActivityScanKnowledgeBinding(
                                                root,
                                                tvParagraph11, tvParagraph21, tvParagraph22, tvParagraph23, tvParagraph31
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the toolbar is absent, missingId still holds its ID, and the message
        // names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
