/*
 * Fixes the order of view setup for fragments: onCreateView always delegates to createView, and
 * onViewCreated then calls initListeners before initViews. Because onAttach and onCreateView are
 * final, subclasses can customize view creation only through these hooks.
 */
package com.alledex.base.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

/**
 * Fragment 基类，封装常用生命周期回调与抽象约定。
 *
 * 设计目的：统一视图创建与回调流程，降低重复样板代码。
 *
 * 使用方式：
 * - 子类实现 [createView]：提供布局并返回根视图；
 * - 可选重写 [initListeners]：注册事件监听（点击、交互等）；
 * - 必须实现 [initViews]：进行视图的查找、初始化与绑定。
 *
 */
abstract class BaseFragment : Fragment() {

    /**
     * 子类可覆盖用于绑定点击或其他监听。
     */
    open fun initListeners() {}

    /**
     * Fragment 与宿主 Activity 完成关联，但视图尚未创建（onCreateView 未执行）。
     *
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Fragment 需要提供根视图。
     */
    abstract fun createView(inflater: LayoutInflater): ConstraintLayout

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // container and savedInstanceState are ignored; createView gets only the inflater, so the
        // root is built without reference to the parent container.
        return createView(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound before initViews runs, so listener setup cannot rely on state that
        // initViews prepares.
        initListeners()
        initViews()
        System.currentTimeMillis()
    }

    /**
     * 子类必须实现视图查找、初始化与数据绑定。
     */
    abstract fun initViews()

}
