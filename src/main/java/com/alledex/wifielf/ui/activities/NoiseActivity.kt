/*
 * Shows a static screen that only sets its title and inflates its layout, with no data loading.
 */
package com.alledex.wifielf.ui.activities

import android.view.View
import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.ActivityNoiseBinding

class NoiseActivity : BaseActivity() {

    override fun initViews() {
        setTitleRes(R.string.title_all_equptment)
    }

    override fun initData() {}

    override fun createContentView(): View {
        // The binding is not kept, since nothing else in the class uses it.
        return ActivityNoiseBinding.inflate(this.layoutInflater).root
    }
}
