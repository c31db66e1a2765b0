/*
 * Lists kept ping runs in a RecyclerView. Each row uses the item_content_header layout: the host
 * goes in nameText, the stop time in statusText, and a line with the sent, success and loss counts
 * plus the average delay in infoText. Callers fill items and notify the adapter; the adapter never
 * changes the list itself.
 */
package com.alledex.wifielf.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.PingRecord
import com.alledex.wifielf.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The kept ping runs, one row each (the Header row layout): the host, when it stopped, and its
 * counts, loss and average delay.
 */
class PingHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list the adapter reads on every bind. After adding or clearing records, callers must
     * call a notify method, or the rows shown go stale.
     */
    val items = ArrayList<PingRecord>()
    /**
     * Formats the stop time as month-day and 24-hour time, with no year.
     */
    val dateFormat = SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault())

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder always returns PingHistoryViewHolder, so this cast holds for every
        // row.
        holder as PingHistoryViewHolder
        val item = items[position]
        val context = holder.itemView.context
        holder.hostText.text = item.host
        holder.timeText.text = dateFormat.format(item.time)
        // The delay is truncated to whole milliseconds: 23.8 becomes 23ms. The loss value is
        // printed exactly as the record stores it.
        holder.infoText.text = "${context.getString(R.string.ping_sent)} ${item.sent}  " +
            "${context.getString(R.string.ping_success)} ${item.replies}  " +
            "${context.getString(R.string.ping_loss_rate)} ${item.loss}  ${item.delay.toInt()}ms"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params apply.
        val item = LayoutInflater.from(parent.context).inflate(R.layout.item_content_header, parent, false)
        return PingHistoryViewHolder(item)
    }

    inner class PingHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The holder reuses the header layout's ids: nameText holds the host and statusText the
         * time.
         */
        val hostText = view.findViewById<TextView>(R.id.nameText)
        val timeText = view.findViewById<TextView>(R.id.statusText)
        val infoText = view.findViewById<TextView>(R.id.infoText)
    }
}
