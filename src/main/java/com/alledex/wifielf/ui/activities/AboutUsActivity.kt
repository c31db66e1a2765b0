/*
 * Shows a static about page. createContentView inflates the layout and initViews sets the title
 * and a version line built from the app's versionName. initData makes the agreement and privacy
 * texts open their pages through CommonUtils. Each view is looked up with a safe call, so a layout
 * without one of these ids skips that step instead of crashing.
 */
package com.alledex.wifielf.ui.activities

import android.view.View
import android.widget.TextView
import app.common.CommonUtils
import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.R

/**
 * Static "about us" page: app name and version, and the user agreement and privacy policy pages.
 */
class AboutUsActivity : BaseActivity() {

    override fun createContentView(): View {
        // Inflated with no parent; the activity's content frame supplies the layout params when
        // the base class sets this view.
        return layoutInflater.inflate(R.layout.activity_about_us, null)
    }

    override fun initViews() {
        setTitleRes(R.string.about_us)
        // The version name fills the placeholder in about_version.
        findViewById<TextView>(R.id.about_version_text)?.text =
            getString(R.string.about_version, CommonUtils.getAppInfo().versionName)
    }

    override fun initData() {
        findViewById<View>(R.id.about_agreement_text)?.setOnClickListener { CommonUtils.openAgreement() }
        findViewById<View>(R.id.about_privacy_text)?.setOnClickListener { CommonUtils.openPrivacyPolicy() }
    }
}
