/*
 * Gives screens a base that lays content edge to edge under a transparent status bar, with the top
 * kept clear by a placeholder view sized to the status bar height. In onCreate the subclass
 * supplies its root view through createContentView, and then initViews and initData run in that
 * order, after the content is set. Every setContentView overload resizes the view with id
 * top_space_view when the layout contains one. After that, the font scale is set to 1.01, the
 * status bar icons are made dark, and a header back icon, if present, finishes the activity.
 */
package com.alledex.base.common

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alledex.base.R
import app.common.CommonUtils

/**
 * 基础 Activity。
 */
abstract class BaseActivity : AppCompatActivity() {

    /** Activity onCreate 时的时间戳（毫秒）。 */
    var startTimeMillis :Long = 0

    /** 设置标题栏文字（资源 ID 版）。 */
    fun setTitleRes(titles: Int) {
        // findViewById returns null when the current layout has no app_header_title, so on screens
        // without the header this does nothing.
        val titleTv = findViewById<TextView>(R.id.app_header_title)
        titleTv?.setText(titles)

    }

    /** 设置标题栏文字（字符串版）。 */
    fun setTitle(title: String) {
        val titleTv = findViewById<TextView>(R.id.app_header_title)
        titleTv?.text = title

    }

    /**
     * 设置浅色状态栏（状态栏黑色字体）。
     */
    fun setLightStatusBar() {
        // The current flags are read and the light flag is ORed in, so the layout-stable and
        // fullscreen flags set in onCreate are kept.
        var old = window.decorView.systemUiVisibility
        old = old or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.decorView.systemUiVisibility = old
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Recorded after super.onCreate and before the content is set; until then the field holds
        // 0.
        startTimeMillis = System.currentTimeMillis()

        // 使 DecorView 铺满（FULL_SCREEN）
        window.decorView.systemUiVisibility =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // 确保窗口可以绘制系统栏背景，便于填充自定义状态栏区域。
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) // 允许绘制系统栏背景
        window.statusBarColor = Color.TRANSPARENT //状态栏设置成透明，才能用自己写的视图
        val view = createContentView()
        // 通过自定义的 setContentView(view) 重载，自动应用预留空间逻辑。
        setContentView(view)

        // Runs after setContentView so that findViewById in subclasses sees the inflated layout;
        // initData follows so data is bound into views that are already set up.
        initViews()
        initData()

        // 调整字体缩放（1.01 倍）。
        val config = resources.configuration
        config.fontScale = 1.01f
        // The shared Configuration object is changed in place and pushed back, after initViews and
        // initData have already run.
        resources.updateConfiguration(config, resources.displayMetrics)

        // Must come after the plain assignment of systemUiVisibility above, because that
        // assignment replaces all flags and would clear the light flag.
        setLightStatusBar()
        // 顶部“返回”点击，关闭当前页。
        val backIv = findViewById<ImageView?>(R.id.header_back_icon)
        backIv?.setOnClickListener { finish() }

    }

    /** 子类提供布局填充的 View，由基类完成 setContentView。 */
    abstract fun createContentView(): View

    /** 子类完成视图初始化（findViewById/绑定等）。 */
    abstract fun initViews()

    /** 子类完成数据加载/初始化。 */
    abstract fun initData()

    final override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // 给状态栏占位的空 View 设置高度，避免界面内容顶到状态栏下方。
        val topSpaceView = findViewById<View?>(R.id.top_space_view)
        // The status bar height is truncated by toInt(), so for example 24.75 px becomes a height
        // of 24.
        topSpaceView?.let { it.layoutParams.height = CommonUtils.getStatusBarHeight(this).toInt() }
    }

    /**
     * 重载版本：当通过 View 设置内容时，同样为顶部占位，避免遮挡。
     */
    override fun setContentView(view: View?) {
        // This is the overload that onCreate reaches. Unlike the other two it is not final, so a
        // subclass that overrides it without calling super skips the placeholder sizing.
        super.setContentView(view)

        val topSpaceView = findViewById<View?>(R.id.top_space_view)
        topSpaceView?.let { it.layoutParams.height = CommonUtils.getStatusBarHeight(this).toInt() }
    }

    /**
     * 重载版本：当通过 View/参数设置内容时，同样为顶部占位，避免遮挡。
     */
    final override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        val topSpaceView = findViewById<View?>(R.id.top_space_view)
        topSpaceView?.let { it.layoutParams.height = CommonUtils.getStatusBarHeight(this).toInt() }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
