/*
 * Shows a RecyclerView list with a RubbingAdapter and a vertical LinearLayoutManager, and starts a
 * LAN device scan in the view model's coroutine scope. Three callback objects bound to this
 * activity are handed to LanDeviceScan together with the model. onDestroy cancels that scope,
 * which ends the scan.
 */
package com.alledex.wifielf.ui.activities

import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.callbacks.SpeedUpdateAction
import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.ActivityNetRubbingBinding
import com.alledex.wifielf.ui.adapter.RubbingAdapter
import com.alledex.wifielf.viewmodel.NetRubbingViewModelCommon
import app.common.CommonUtils
import app.device2.ViewCallbackLambda
import app.viewmodel.DispatchLambda
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.speed.LanDeviceScan

class NetRubbingActivity : BaseActivity() {
    lateinit var viewBinding: ActivityNetRubbingBinding
    lateinit var adapter: RubbingAdapter
    lateinit var viewModel: NetRubbingViewModelCommon
    var searchText: String = ""

    override fun initViews() {
        setTitleRes(R.string.title_rubbing_net)
        val msg = "onEvent..>" + "page_net_rubbing"
        if (CommonUtils.debug) {
            Log.d("AdAppLogUtil", msg)
        }
        CommonUtils.adAppLog?.onEvent("page_net_rubbing")
        val adapter = RubbingAdapter()
        this.adapter = adapter
        viewBinding.recyclerView.adapter = adapter
        val layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.layoutManager = layoutManager
        // The model is built directly rather than through a ViewModelProvider, so nothing in the
        // framework clears it, and its viewModelScope ends only through the explicit cancel in
        // onDestroy.
        val model = NetRubbingViewModelCommon()
        viewModel = model
        val updateAction = SpeedUpdateAction(this, 0)
        val viewCallback = ViewCallbackLambda(3, this)
        val dispatchAction = DispatchLambda(2, this)
        // The lookup runs in the model's viewModelScope, and each of the three callbacks is given
        // this activity. The scope is cancelled when the activity is destroyed.
        model.viewModelScope.launch(block = LanDeviceScan(updateAction, model, viewCallback, dispatchAction))
    }

    override fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the launched scan coroutine. A cancelled scope starts no new work, so
        // scanning again needs a new model.
        viewModel.viewModelScope.cancel()
    }

    override fun createContentView(): View {
        viewBinding = ActivityNetRubbingBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    companion object {
        val initialValue = 0
    }
}
