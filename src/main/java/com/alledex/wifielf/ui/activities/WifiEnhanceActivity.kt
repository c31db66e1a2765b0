/*
 * Shows a Wi‑Fi enhancement screen with an animation, a list and a random starting score.
 * createContentView walks a chain of ten lookups under a LinearLayout root and keeps six
 * references in the binding. initViews sets the title and logs the page, then connects the adapter
 * to a vertical list. It starts the Lottie animation, shows the score and launches
 * wifiEnhanceStartCoroutine in the view model's scope with a WifiEnhanceCallback for this
 * activity. onDestroy cancels the view model's countdown when one exists.
 */
package com.alledex.wifielf.ui.activities

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.ActivityWifiEnhanceBinding
import com.alledex.wifielf.databinding.MergeWhiteToolbarBinding
import com.alledex.wifielf.ui.adapter.WifiEnhanceAdapter
import com.alledex.wifielf.viewmodel.WifiEnhanceViewModelCommon
import app.common.CommonUtils
import app.randomsource.RandomUtil
import app.speed.wifiEnhanceStartCoroutine
import app.ui.callbacks.WifiEnhanceCallback
import kotlinx.coroutines.launch

/**
 * @description 显示信号增强信息
 */
class WifiEnhanceActivity : BaseActivity() {
    lateinit var viewBinding: ActivityWifiEnhanceBinding
    lateinit var adapter: WifiEnhanceAdapter
    lateinit var viewModel: WifiEnhanceViewModelCommon
    /**
     * Starts at 0 and is set once in initViews, where it is written to tvScore as plain text.
     */
    var score = 0

    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131492914, null, false)
        // The root is cast to LinearLayout only after the first child is found, and if the root is
        // some other type a ClassCastException is thrown instead of the missing-view message. The
        // root is passed to the binding twice, once as root and once as the view in the second
        // slot.
        var id = 2131296338
        if (ViewBindings.findChildViewById<FrameLayout>(view, 2131296338) != null) {
            val layout = view as LinearLayout
            id = 2131296942
            if (ViewBindings.findChildViewById<ImageView>(view, 2131296942) != null) {
                id = 2131297591
                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131297591) != null) {
                    id = 2131297613
                    val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131297613)
                    if (lottieView != null) {
                        id = 2131297718
                        if (ViewBindings.findChildViewById<NestedScrollView>(view, 2131297718) != null) {
                            id = 2131297837
                            if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131297837) != null) {
                                id = 2131297845
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131297845)
                                if (recyclerView != null) {
                                    id = 2131297981
                                    val toolbar = ViewBindings.findChildViewById<View>(view, 2131297981)
                                    if (toolbar != null) {
                                        MergeWhiteToolbarBinding.bind(toolbar)
                                        id = 2131298067
                                        val textView = ViewBindings.findChildViewById<TextView>(view, 2131298067)
                                        if (textView != null) {
                                            id = 2131298083
                                            val valueText = ViewBindings.findChildViewById<TextView>(view, 2131298083)
                                            if (valueText != null) {
                                                viewBinding = ActivityWifiEnhanceBinding(
                                                    layout, layout, lottieView, recyclerView, textView,
                                                    valueText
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
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        setTitleRes(R.string.wifi_enhance_title)
        val msg = "onEvent..>" + "page_net_enhance"
        if (CommonUtils.debug)
            Log.d("AdAppLogUtil", msg)
        CommonUtils.adAppLog?.onEvent("page_net_enhance")
        adapter = WifiEnhanceAdapter()
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewModel = WifiEnhanceViewModelCommon()
        viewBinding.recyclerView.visibility = View.VISIBLE
        // The animation starts before the coroutine is launched, so it is already running while
        // the enhancement steps proceed.
        viewBinding.lottieView.playAnimation()

        // The score is 40 plus the value from RandomUtil.nextInt(10), so a draw of 0 gives 40 and
        // a draw of 9 gives 49.
        score = RandomUtil.nextInt(10) + 40
        viewBinding.tvScore.text = score.toString()

        // The coroutine runs in the view model's viewModelScope, not the activity's lifecycle
        // scope, and the callback gets this activity.
        viewModel.viewModelScope.launch {
            wifiEnhanceStartCoroutine(viewModel, WifiEnhanceCallback(this@WifiEnhanceActivity, 0))
        }
    }

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()

        // countdown may still be null, in which case ?. skips the cancel. viewModel itself is
        // lateinit, so this line throws if initViews never ran.
        viewModel.countdown?.cancel()
    }
}
