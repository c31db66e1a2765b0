/*
 * Builds the mine screen's view tree by hand, keeps the found views in binding, and wires click
 * handlers and ad slots onto them. initListeners and loadData change views only when binding is
 * set, and only a successful createView sets it. loadData requests a banner and a feed from
 * AppAdManager, both sized to the screen width in dp minus 30. It shows the two reward icons only
 * when reward slot 40103 can show an ad, and showRewardAd plays that same slot behind a loading
 * dialog. onActivityResult passes a successful scan result on to QrCodeResultActivity.
 */
package com.alledex.wifielf.ui.fragments

import app.ads3.AppAdManager
import app.common.CommonUtils
import app.service.AdLoadingDialog
import app.ui.callbacks.RewardAdCallback
import app.ui.listeners.MineClickListener
import app.ui.listeners.MinePanelCallback
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.alledex.wifielf.base.CommonBaseFragment
import com.alledex.wifielf.databinding.FragmentMineBinding
import com.alledex.wifielf.ui.activities.QrCodeResultActivity
import app.functions.Callback

class MineFragment : CommonBaseFragment() {
    @JvmField
    var lastBannerLoadTime: Long = 0
    @JvmField
    var binding: FragmentMineBinding? = null
    override fun createView(inflater: LayoutInflater): ConstraintLayout {
        // The view is inflated without a parent, and the cast to ConstraintLayout further down
        // requires the layout's root to be one.
        val view = inflater.inflate(2131493063, null, false)
        // 逐个查找布局中的必需视图，缺少时报告对应的 ID
        var id = 0
        run {
            id = 2131296278
            val entryLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131296279
            // Lookups whose result is discarded still make the layout fail fast when that view is
            // absent.
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296635
            val bannerFrame = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = 2131296746
            val firstRewardIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296747
            val firstRewardLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131296748
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296749
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131296838
            val feedFrame = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = 2131296841
            val optionLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131296842
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131297647
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131297768
            val secondRewardIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131297769
            val secondRewardLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131297770
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131297771
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131297861
            val actionIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131297926
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = 2131297994
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            val root = view as ConstraintLayout
            // Only ten of the seventeen views found are kept in the binding. The others are
            // checked for existence only.
            binding = FragmentMineBinding(
                root, entryLayout, bannerFrame, firstRewardIcon, firstRewardLayout,
                feedFrame, optionLayout, secondRewardIcon, secondRewardLayout, actionIcon
            )
            return root
        }
        // Reached only when a lookup returned null. getResourceName turns the saved id into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListeners() {
        if (binding != null) {
            // The five listeners differ only in the index passed (0 to 4), which tells
            // MineClickListener which area was clicked.
            binding!!.secondRewardLayout.setOnClickListener(MineClickListener(this, 0))
            binding!!.firstRewardLayout.setOnClickListener(MineClickListener(this, 1))
            binding!!.optionLayout.setOnClickListener(MineClickListener(this, 2))
            binding!!.entryLayout.setOnClickListener(MineClickListener(this, 3))
            binding!!.actionIcon.setOnClickListener(MineClickListener(this, 4))
        }
    }

    override fun loadData() {
        // The width is the screen width in dp minus 30. For example, a 360 dp screen asks for 330.
        AppAdManager.showBanner(
            AppAdManager.instance,
            activity,
            "20100",
            MinePanelCallback(this, 1),
            CommonUtils.getScreenWidthDp(requireContext()) - 30
        )
        loadBannerAd()
        // If slot 40103 cannot show an ad, the icons keep whatever visibility the layout gave
        // them.
        if (AppAdManager.instance.canShowAd("40103")) {
            if (binding != null) binding!!.secondRewardIcon.setVisibility(View.VISIBLE)
            if (binding != null) binding!!.firstRewardIcon.setVisibility(View.VISIBLE)
        }
    }

    fun loadBannerAd() {
        AppAdManager.showFeed(
            AppAdManager.instance,
            activity,
            "50100",
            MinePanelCallback(this, 2),
            CommonUtils.getScreenWidthDp(requireContext()) - 30
        )
    }

    /**
     * 显示激励视频广告
     *
     * @param callback 传给广告监听器的回调
     */
    fun showRewardAd(callback: Callback) {
        // If the fragment is detached, activity is null and show receives a null manager.
        AdLoadingDialog.instance.show(activity?.getSupportFragmentManager())
        // This is the same slot ID that loadData checks before revealing the reward icons. The
        // caller's callback is wrapped with index 3.
        AppAdManager.instance.showRewardVideo(
                activity,
                "40103",
                RewardAdCallback(callback, 3),
                false)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 8000 with RESULT_OK is handled. Any other result just goes to super.
        if (requestCode == 8000 && resultCode == Activity.RESULT_OK) {
            // 获取扫描结果
            val result = data?.getStringExtra("scan_result")
            // 处理扫描结果
            val intent = Intent(requireActivity(), QrCodeResultActivity::class.java).apply {
                // result is null when data or its scan_result extra is missing, and it is
                // forwarded unchanged.
                putExtra("scan_result", result)
            }
            startActivity(intent)
        }
    }
}
