/*
 * Binds Header items into rows of three text views. key goes to the info text, and required
 * chooses between two fixed ways of filling the name and status texts. Rows are recycled, so each
 * branch sets both text and color, which clears values left by an earlier binding.
 */
package com.alledex.wifielf.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alledex.wifielf.R
import app.model.Header

class RubbingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Header>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RubbingViewHolder
        val item = items[position]
        val required = item.required
        val nameText = holder.nameText
        val statusText = holder.statusText
        // When required is true, the name shows value followed by a fixed suffix, and the status
        // uses the primary text color. Otherwise value is ignored, the name is the fixed
        // router.ctc and the status is gray.
        if (required) {
            statusText.text = "通用设备"
            nameText.text = "${item.value} (当前设备)"
            statusText.setTextColor(
                holder.itemView.context.getColor(R.color.text_color_primary)
            )
        } else {
            nameText.text = "router.ctc"
            statusText.text = "未知"
            statusText.setTextColor(holder.itemView.context.getColor(R.color.text_color_gray_600))
        }
        val title = item.key
        holder.titleText.text = title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.item_content_header, parent, false)
        return RubbingViewHolder(item)
    }

    inner class RubbingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText = view.findViewById<TextView>(R.id.nameText)
        /**
         * Bound to the infoText view; it shows the header's key.
         */
        val titleText = view.findViewById<TextView>(R.id.infoText)
        val statusText = view.findViewById<TextView>(R.id.statusText)
    }
}
