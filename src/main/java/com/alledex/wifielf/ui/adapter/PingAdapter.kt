package com.alledex.wifielf.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alledex.wifielf.R
import app.model.Timestamp

class PingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Timestamp>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PingViewHolder
        val item = items[position]
        val delay = item.millis
        // relative > 0 only above 80 ms. Exactly 80 still prints "80" but, through relative >= 0
        // below, draws a full bar.
        val relative = delay.compareTo(80L)
        val latencyLabel = if(relative > 0) "80+" else delay.toString()
        holder.latencyText.text = latencyLabel

        // Bar height scales with the delay and is capped at 80 ms
        val maxHeight = holder.itemView.context.resources.getDimension(R.dimen.ping_height)
        // This is the height per millisecond, truncated to whole pixels. For a 200 px ping_height,
        // pxPerMs is 2, so 45 ms gives 90 px and 80+ ms gives 160 px.
        val pxPerMs = (maxHeight / 80).toInt()

        val layout = holder.bar.layoutParams
        layout.height = if(relative >= 0) 80 * pxPerMs else (delay * pxPerMs).toInt()

        // Assigning layoutParams back triggers a relayout. Changing height on the existing object
        // alone does not.
        holder.bar.layoutParams = layout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.item_ping, parent, false)
        return PingViewHolder(item)
    }

    inner class PingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val latencyText = view.findViewById<TextView>(R.id.latencyText)
        val bar = view.findViewById<View>(R.id.backView)
    }
}
