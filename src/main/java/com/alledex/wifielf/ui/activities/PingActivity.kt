/*
 * Runs a repeated ping against a host typed by the user and shows live results. createContentView
 * binds the layout, initViews logs a page event, sets up a horizontal result list and starts
 * pinging at once, and initData wires the history, help and action buttons. startPing shows the
 * view model's current counts, builds a PingJob with the host and timing values and stores it on
 * viewModel.job. Results flow through a ResultCallback holding the view model and a view-update
 * listener. onDestroy keeps a run still in progress, then flags the job as cancelled.
 */
package com.alledex.wifielf.ui.activities

import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.common.CommonUtils
import app.ads.ResultCallback
import listeners.CloseScreenClickListener
import com.allen.library.shape.ShapeLinearLayout
import com.allen.library.shape.ShapeTextView
import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.databinding.ActivityPingBinding
import com.alledex.wifielf.ui.adapter.PingAdapter
import com.alledex.wifielf.ui.views.ArcProgressView
import com.alledex.wifielf.viewmodel.PingViewModelCommon
import app.device2.ViewUpdateLambda
import app.ui.callbacks.PingClickListener
import app.ping.PingJob

class PingActivity : BaseActivity() {

    /**
     * Assigned only at the end of a successful createContentView; initViews, initData and
     * startPing all read it.
     */
    lateinit var viewBinding: ActivityPingBinding
    /**
     * Holds the counts, host, running flag and job shared by startPing, the result callback and
     * onDestroy.
     */
    lateinit var viewModel: PingViewModelCommon
    lateinit var adapter: PingAdapter

    override fun initViews() {
        // Report the page view
        val msg = "onEvent..>" + "page_ping_test"
        if (CommonUtils.debug) {
            Log.d("AdAppLogUtil", msg)
        }
        CommonUtils.adAppLog?.onEvent("page_ping_test")

        viewModel = PingViewModelCommon()
        adapter = PingAdapter()
        viewBinding.recyclerView.adapter = adapter
        // Results scroll sideways: the list lays out horizontally and is not reversed.
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        viewBinding.recyclerView.layoutManager = layoutManager

        // Pinging starts right away, without waiting for a button press.
        startPing()
    }

    override fun initData() {
        // The history and action buttons share PingClickListener, told apart by its second
        // argument.
        viewBinding.historyButton.setOnClickListener(PingClickListener(this, 0))
        viewBinding.helpButton.setOnClickListener(CloseScreenClickListener(3))
        viewBinding.actionButton.setOnClickListener(PingClickListener(this, 1))
    }

    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131492904, null, false)
        // Bind the inflated layout; a missing view fails with its resource name
        var id = 2131296661
        // run is inline and labelled bind: return@bind leaves only this block at the first missing
        // view, leaving id on that view, while return root exits createContentView with the bound
        // root.
        run bind@{
            val actionButton = ViewBindings.findChildViewById<ShapeTextView>(view, id) ?: return@bind
            id = 2131296816
            val helpButton = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = 2131296817
            val hostEdit = ViewBindings.findChildViewById<EditText>(view, id) ?: return@bind
            id = 2131296818
            // Lookups whose result isn't kept only confirm that the view exists.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = 2131296880
            val historyButton = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = 2131296914
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = 2131297596
            val headerImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = 2131297597
            val arcLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@bind
            id = 2131297781
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            id = 2131297782
            val arcProgressView = ViewBindings.findChildViewById<ArcProgressView>(view, id) ?: return@bind
            id = 2131297926
            ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            id = 2131297989
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = 2131298064
            val textView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131298070
            val rateText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131298071
            val qualityText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131298072
            val hostText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131298073
            val sentText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131298074
            val successText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131298098
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind

            // The cast throws ClassCastException if the layout's root isn't a ShapeLinearLayout.
            val root = view as ShapeLinearLayout
            viewBinding = ActivityPingBinding(
                root, actionButton, helpButton, hostEdit, historyButton, headerImage, arcLayout,
                recyclerView, arcProgressView, textView, rateText, qualityText,
                hostText, sentText, successText
            )
            return root
        }
        // Reached only after a null lookup; the message names that view's resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun startPing() {
        // All result views are made visible each time a run starts.
        viewBinding.qualityText.visibility = View.VISIBLE
        viewBinding.headerImage.visibility = View.VISIBLE
        viewBinding.hostText.visibility = View.VISIBLE
        viewBinding.arcLayout.visibility = View.VISIBLE
        viewBinding.recyclerView.visibility = View.VISIBLE

        val sent = viewModel.totalCount
        // Fraction of packets lost. For example, sent 10 and received 8 gives 2 / 10 = 0.2. With
        // nothing sent the value would be 0 / 0, so it shows 0 instead.
        val lossRate =
            if (sent == 0) 0F else ((sent - viewModel.successCount).toFloat() / sent)
        // This is the raw float text, such as "0.2", not a percentage.
        viewBinding.rateText.text = lossRate.toString()
        // Counts come from the view model as they stand when the run starts; nothing here resets
        // them.
        viewBinding.sentText.text = viewModel.totalCount.toString()
        viewBinding.successText.text = viewModel.successCount.toString()
        // The action button label is set to a fixed text while the run is going.
        viewBinding.actionButton.text = "\u505c\u6b62"

        // The listener gets the binding and the activity so ping results can update these views.
        val listener = ViewUpdateLambda(1, viewBinding, this)
        // isPinging is set before the job starts, so callbacks see it as true from their first
        // result.
        viewModel.isPinging = true

        // The typed host is saved on the view model as entered, even when empty, while the job
        // gets the fallback host in that case.
        viewModel.host = viewBinding.hostEdit.text.toString()
        // An empty field falls back to a fixed default host; for example, "" pings the default
        // while "example.com" pings example.com.
        val target = viewModel.host.ifEmpty { "www.baidu.com" }
        // start is the last call in apply, so host, timeout, interval and count are all set before
        // the job runs.
        val ping = PingJob().apply {
            this.host = target
            setTimeout(500)
            interval = 1000
            setCount(999)
            // Results go through a ResultCallback that holds the view model and the listener.
            start(ResultCallback(8, viewModel, listener))
        }

        // Stored after start so onDestroy can flag this job as cancelled.
        viewModel.job = ping
    }

    override fun onDestroy() {
        super.onDestroy()
        // A run still going stops here, so it is kept like a stopped one.
        if (viewModel.isPinging) viewModel.keepRun()
        // Sets the job's cancelled flag; the safe call skips this when no job was stored.
        viewModel.job?.cancelled = true
    }

    companion object {
        val index = 0
    }
}
