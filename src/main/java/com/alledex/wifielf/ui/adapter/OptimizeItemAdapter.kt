/*
 * Renders Tag items as rows, each with a name and a RotateImageView that reflects isEnabled.
 * Callers own the items list, fill it and notify. WifiEnhanceAdapter keeps two instances and
 * refills them whenever it binds a section.
 */
package com.alledex.wifielf.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alledex.wifielf.R
import com.alledex.wifielf.ui.views.RotateImageView
import app.model.Tag

class OptimizeItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is public and has no guard, so any change must be followed by a notify call.
     */
    val items = ArrayList<Tag>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as OptimizeItemViewHolder
        val item = items[position]
        val label = item.name
        holder.title.text = label
        val checked = item.isEnabled
        val icon = holder.rotateIcon
        // isRotate and the arrow image both follow isEnabled: an enabled tag gets isRotate true
        // with ic_arrow_up, and a disabled one gets false with ic_arrow_down.
        icon.isRotate = checked
        icon.setImageResource(if (item.isEnabled) R.mipmap.ic_arrow_up else R.mipmap.ic_arrow_down)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.item_enhance_view, parent, false)
        return OptimizeItemViewHolder(item)
    }

    inner class OptimizeItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.itemText)
        val rotateIcon = view.findViewById<RotateImageView>(R.id.enhanceIcon)
    }
}
