/*
 * Shows a titled web page whose title and URL arrive as the "web_title" and "web_url" intent
 * extras, and records page-open and page-close analytics when the title matches the privacy or
 * agreement string. initViews sizes the status-bar spacer, reads the extras, logs the open event,
 * configures the WebView and loads the URL. onDestroy reports how long the page stayed open.
 */
package com.alledex.base.common

import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import app.common.AnalyticsTracker
import app.common.CommonUtils
import app.ui.ClickDispatcher
import com.alledex.base.R
import com.alledex.base.databinding.ActivityCommonWebBinding

class CommonWebActivity : BaseActivity() {

    companion object {
       const val INITIAL_VALUE = 0
    }
    lateinit var viewBinding: ActivityCommonWebBinding
    @JvmField
    var title = ""
    @JvmField
    var url = ""
    override fun createContentView(): View  {
        viewBinding = ActivityCommonWebBinding.inflate(layoutInflater)
        return viewBinding.root
    }
    override fun initViews() {
        setLightStatusBar()
        viewBinding.statusBar.layoutParams.height = CommonUtils.getStatusBarHeight(this).toInt()
        // A missing extra becomes an empty string rather than null, so the title comparisons here
        // and in onDestroy always have a value to test.
        title = intent.getStringExtra("web_title") ?: ""
        url = intent.getStringExtra("web_url") ?: ""
        viewBinding.tvTitle.text = title
        // Matching is by exact text against the localized resource, so a title with different
        // wording or extra spaces logs no event; onDestroy repeats the same test so open and close
        // events pair up.
        if (title == getString(R.string.str_privacy)) {
            val msg = "onEvent..>".plus("page_privacy")
            if (CommonUtils.debug) {
                Log.d("AdAppLogUtil", msg)
            }
            CommonUtils.adAppLog?.onEvent("page_privacy")
            AnalyticsTracker.trackPageCreate(CommonUtils.tracker, "PAGE_PRIVACY")
        } else if (title == getString(R.string.str_agreement)) {
            val msg = "onEvent..>".plus("page_agreement")
            if (CommonUtils.debug) {
                Log.d("AdAppLogUtil", msg)
            }
            CommonUtils.adAppLog?.onEvent("page_agreement")
            AnalyticsTracker.trackPageCreate(CommonUtils.tracker, "PAGE_AGREEMENT")
        }
        viewBinding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // link to another app.
        viewBinding.webView.webViewClient = WebViewClient()
        viewBinding.webView.webChromeClient = WebChromeClient()
        viewBinding.webView.loadUrl(url)
    }

    override fun initData() {
        viewBinding.ivBack.setOnClickListener(ClickDispatcher(1, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // startTimeMillis comes from the base class and the difference is in milliseconds, e.g.
        // opened at 1000 and closed at 6500 gives 5500.
        val duration = System.currentTimeMillis() - startTimeMillis
        if (title == getString(R.string.str_privacy)) {
            AnalyticsTracker.trackPageDestroy(CommonUtils.tracker, "PAGE_PRIVACY", duration)
        } else if (title == getString(R.string.str_agreement)) {
            AnalyticsTracker.trackPageDestroy(CommonUtils.tracker, "PAGE_AGREEMENT", duration)
        }
    }
}
