package com.alledex.wifielf.ui.activities

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.R
import com.alledex.wifielf.ui.adapter.PingHistoryAdapter
import com.alledex.wifielf.viewmodel.PingViewModelCommon

class PingHistoryActivity : BaseActivity() {

    lateinit var recyclerView: RecyclerView

    override fun initViews() {
        setTitleRes(R.string.test_record)
    }

    override fun initData() {
        val adapter = PingHistoryAdapter()
        adapter.items.addAll(PingViewModelCommon.history())
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131492905, null, false)
        // Check the layout's required views; a missing view fails with its resource name
        var id = 2131296880
        run bind@{
            // Only the list is kept. A null still ends the block early and leaves id on the
            // missing view.
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = 2131296914
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = 2131297783
            recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            id = 2131297926
            ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            id = 2131297989
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = 2131298098
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind

            // The other lookups only ensure the layout has these views, and the cast throws if the
            // root type differs.
            val root = view as LinearLayoutCompat
            return root
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
