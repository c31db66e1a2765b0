/*
 * Here initViews only runs loadData, so a subclass that overrides initViews again must call
 * loadData itself.
 */
package com.alledex.wifielf.base

import com.alledex.base.common.BaseFragment

/**
 * Base of the tab fragments: once the view and its listeners exist, loadData fills the screen.
 */
abstract class CommonBaseFragment : BaseFragment() {

    abstract fun loadData()

    override fun initViews() {
        loadData()
    }
}
