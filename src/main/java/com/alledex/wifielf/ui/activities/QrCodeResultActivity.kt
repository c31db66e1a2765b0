/*
 * Shows the text of a scan result passed in the intent. createContentView binds the toolbar and a
 * text view, failing with the resource name of any missing view. initViews then sets the title and
 * copies the "scan_result" extra into the text view.
 */
package com.alledex.wifielf.ui.activities

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.ActivityQrCodeResultBinding
import com.alledex.wifielf.databinding.MergeToolbarBinding

class QrCodeResultActivity : BaseActivity() {

    lateinit var viewBinding: ActivityQrCodeResultBinding

    override fun initViews() {
        setTitleRes(R.string.content)
        // A missing extra gives null, which the TextView shows as empty text.
        val result = intent.getStringExtra("scan_result")
        viewBinding.textView.text = result
    }

    override fun initData() {
    }

    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131492906, null, false)
        // Bind the inflated layout; a missing view fails with its resource name
        var id = 2131297981
        run bind@{
            val toolbar = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            MergeToolbarBinding.bind(toolbar)
            id = 2131298036
            val textView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind

            // The cast throws ClassCastException if the layout root isn't a LinearLayout.
            val root = view as LinearLayout
            viewBinding = ActivityQrCodeResultBinding(root, textView)
            return root
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
