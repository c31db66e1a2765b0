/*
 * Builds the speed screen's view tree by hand, keeps the found views in binding, and wires eight
 * clickable areas and the ad slots onto them. initListeners and loadData change views only when
 * binding is set, and only a successful createView sets it. loadData requests a banner and a feed
 * from AppAdManager, both sized to the screen width in dp minus 30. It shows five reward icons
 * only when reward slot 40102 can show an ad. showRewardAd requests that same slot behind a
 * loading dialog and logs only in debug builds. Apart from the slot IDs and callback indices, the
 * flow matches the mine screen.
 */
package com.alledex.wifielf.ui.fragments

import app.ads3.AppAdManager
import app.common.CommonUtils
import app.service.AdLoadingDialog
import app.ui.callbacks.RewardAdCallback
import app.ui.listeners.SpeedClickListener
import app.ui.listeners.SpeedPanelCallback
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.allen.library.shape.ShapeTextView
import com.alledex.wifielf.base.CommonBaseFragment
import com.alledex.wifielf.databinding.FragmentSpeedBinding
import app.functions.Callback

class SpeedFragment : CommonBaseFragment() {
    @JvmField
    var lastBannerLoadTime: Long = 0
    @JvmField
    var binding: FragmentSpeedBinding? = null
    override fun createView(inflater: LayoutInflater): ConstraintLayout {
        // The view is inflated without a parent, and the cast to ConstraintLayout below requires
        // the layout's root to be one.
        val view = inflater.inflate(2131493064, null, false)
        // 逐个查找布局中的必需视图，缺少时报告对应的 ID
        var id = 0
        run {
            id = 2131296337
            // Each lookup leaves run early on null. The remaining lookups are skipped and control
            // falls through to the throw.
            val rewardIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296636
            val bannerContainer = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = 2131296720
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131296839
            val feedContainer = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = 2131296860
            val firstRewardIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296861
            val firstRewardLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131296862
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296863
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131296876
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296895
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296898
            val secondRewardIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296899
            val secondRewardLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131296900
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296901
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131296947
            val knowledgeLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131296948
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131297581
            val thirdRewardIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131297582
            val thirdRewardLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131297583
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131297584
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131297724
            val optionLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131297725
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131297784
            val fourthRewardIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131297785
            val fourthRewardLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131297786
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131297787
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131297901
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131297902
            // Views whose result is discarded, including this Space, are checked only for
            // existence and are not kept in the binding.
            ViewBindings.findChildViewById<Space>(view, id) ?: return@run
            id = 2131297903
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131297923
            val actionButton = ViewBindings.findChildViewById<ShapeTextView>(view, id) ?: return@run
            id = 2131297926
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = 2131297983
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131298145
            val extraLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131298146
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            val root = view as ConstraintLayout
            // Sixteen of the thirty-four views found are kept: the root, the containers, five
            // reward icons, the clickable layouts and the action button.
            binding = FragmentSpeedBinding(
                root, rewardIcon, bannerContainer, feedContainer, firstRewardIcon,
                firstRewardLayout, secondRewardIcon, secondRewardLayout, knowledgeLayout,
                thirdRewardIcon, thirdRewardLayout, optionLayout, fourthRewardIcon,
                fourthRewardLayout, actionButton, extraLayout
            )
            // Returning here skips the throw, so the throw runs only after a failed lookup.
            return root
        }
        // getResourceName turns the last attempted id into a readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListeners() {
        if (binding != null) {
            // Eight listeners differ only in the index passed (0 to 7), which tells
            // SpeedClickListener which area was clicked.
            binding!!.knowledgeLayout.setOnClickListener(SpeedClickListener(this, 0))
            binding!!.optionLayout.setOnClickListener(SpeedClickListener(this, 1))
            binding!!.extraLayout.setOnClickListener(SpeedClickListener(this, 2))
            binding!!.actionButton.setOnClickListener(SpeedClickListener(this, 3))
            binding!!.fourthRewardLayout.setOnClickListener(SpeedClickListener(this, 4))
            binding!!.firstRewardLayout.setOnClickListener(SpeedClickListener(this, 5))
            binding!!.secondRewardLayout.setOnClickListener(SpeedClickListener(this, 6))
            binding!!.thirdRewardLayout.setOnClickListener(SpeedClickListener(this, 7))
        }
    }

    override fun loadData() {
        // This uses the same banner slot 20100 as the mine screen. Its panel callback gets index
        // 0, while the feed below gets index 1.
        AppAdManager.showBanner(
            AppAdManager.instance,
            activity,
            "20100",
            SpeedPanelCallback(this, 0),
            CommonUtils.getScreenWidthDp(requireContext()) - 30
        )
        // The feed request comes right after the banner, and both use the same width.
        loadBannerAd()
        // This screen checks reward slot 40102, not the 40103 used on the mine screen.
        if (AppAdManager.instance.canShowAd("40102")) {
            if (binding != null) {
                // All five reward icons are revealed together. If the slot cannot show an ad, they
                // keep the layout's visibility.
                binding!!.rewardIcon.setVisibility(View.VISIBLE)
                binding!!.secondRewardIcon.setVisibility(View.VISIBLE)
                binding!!.fourthRewardIcon.setVisibility(View.VISIBLE)
                binding!!.firstRewardIcon.setVisibility(View.VISIBLE)
                binding!!.thirdRewardIcon.setVisibility(View.VISIBLE)
            }
        }
    }

    fun loadBannerAd() {
        // The feed is sized to the screen width in dp minus 30. For example, a 411 dp screen asks
        // for 381.
        AppAdManager.showFeed(
            AppAdManager.instance,
            activity,
            "50100",
            SpeedPanelCallback(this, 1),
            CommonUtils.getScreenWidthDp(requireContext()) - 30
        )
    }

    /**
     * 显示激励视频广告
     *
     * @param callback 传给广告监听器的回调
     */
    fun showRewardAd(callback: Callback) {
        // The log line is written only when CommonUtils.debug is set.
        if (CommonUtils.debug) Log.d("Speed", "showRewardAd")
        // If the fragment is detached, activity is null and show receives a null manager.
        AdLoadingDialog.instance.show(activity?.getSupportFragmentManager())
        // Slot 40102 matches the check in loadData, so the icons appear only for a slot that can
        // play. The callback is wrapped with index 4.
        AppAdManager.instance.showRewardVideo(
                activity,
                "40102",
                RewardAdCallback(callback, 4),
                false)
    }
}
