/*
 * Shows enhancement sections, each with a title and icon, an entry count and a nested
 * RecyclerView. A type 0 section lists its items as installed-app icons in a horizontal row, using
 * a new InstalledAppAdapter on every bind. Other types list their children Tags vertically through
 * two OptimizeItemAdapter instances owned here. Position 1 uses the first instance, and every
 * other non-zero-type section uses the second. Each bind clears and refills the chosen instance
 * before attaching it. The layout manager is reset on every bind, because nested views are
 * recycled across section types.
 */
package com.alledex.wifielf.ui.adapter

import android.content.pm.ApplicationInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alledex.wifielf.R
import app.model.Section
import app.model.Tag

class WifiEnhanceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Section>()
    /**
     * These instances live as long as this adapter; their contents are replaced on each bind.
     */
    val firstOptimizeAdapter = OptimizeItemAdapter()
    val secondOptimizeAdapter = OptimizeItemAdapter()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as EnhanceViewHolder
        val item = items[position]
        // iconRes is the drawable resource id for the title's leading icon.
        val drawableOfId = ContextCompat.getDrawable(holder.itemView.context, item.iconRes)
        // setCompoundDrawables needs bounds set beforehand; the drawable's minimum size is used. A
        // missing drawable leaves the title without an icon.
        drawableOfId?.setBounds(0, 0, drawableOfId.minimumWidth, drawableOfId.minimumHeight)
        val titleText = holder.titleText
        titleText.setCompoundDrawables(drawableOfId, null, null, null)
        titleText.text = item.label
        // The count uses items for type 0 and children otherwise, and a null list counts as 0. For
        // example, 5 children give 5 followed by a fixed suffix.
        val listSize = if(item.type == 0) {
            item.items?.size ?: 0
        } else {
            item.children?.size ?: 0
        }
        val countText = "${listSize}项"
        holder.countText.text = countText
        val listView = holder.listView
        // Type 0 shows installed apps in a horizontal row, other types show optimize items
        if(item.type == 0) {
            val adapter = InstalledAppAdapter()
            // A null items list becomes an empty list, so the nested row shows nothing.
            val items = (item.items ?: mutableListOf<ApplicationInfo>()) as MutableList<ApplicationInfo>
            val appList = adapter.appList
            appList.clear()
            // addAll copies the entries into the adapter's own list rather than sharing the
            // section's list.
            appList.addAll(items)
            adapter.notifyDataSetChanged()
            listView.adapter = adapter
            // This horizontal manager replaces whatever the recycled nested view used last, such
            // as a vertical one.
            listView.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            listView.smoothScrollToPosition(item.items?.size ?: 0)
        } else {
            // The choice depends only on position, not on type or content.
            if (position == 1) {
                val items = (item.children ?: mutableListOf<Tag>()) as MutableList<Tag>
                val optimizeItems = firstOptimizeAdapter.items
                optimizeItems.clear()
                optimizeItems.addAll(items)
                firstOptimizeAdapter.notifyDataSetChanged()
                listView.adapter = firstOptimizeAdapter
            } else {
                val items = (item.children ?: mutableListOf<Tag>()) as MutableList<Tag>
                val optimizeItems = secondOptimizeAdapter.items
                optimizeItems.clear()
                optimizeItems.addAll(items)
                secondOptimizeAdapter.notifyDataSetChanged()
                listView.adapter = secondOptimizeAdapter
            }
            // The default LinearLayoutManager is vertical, which undoes the horizontal one a type
            // 0 bind may have left.
            listView.layoutManager = LinearLayoutManager(holder.itemView.context)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.item_big_enhance_view, parent, false)
        return EnhanceViewHolder(item)
    }

    inner class EnhanceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText = view.findViewById<TextView>(R.id.titleText)
        val countText = view.findViewById<TextView>(R.id.countText)
        val listView = view.findViewById<RecyclerView>(R.id.itemListView)
    }
}
