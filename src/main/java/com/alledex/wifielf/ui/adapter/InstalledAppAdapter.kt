/*
 * Displays installed applications as icons only. Callers fill appList and call a notify method.
 * onCreateViewHolder inflates item_installed_app, and onBindViewHolder asks the PackageManager of
 * the item view's context for each ApplicationInfo's icon.
 */
package com.alledex.wifielf.ui.adapter

import android.content.pm.ApplicationInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alledex.wifielf.R

class InstalledAppAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers write this list directly; WifiEnhanceAdapter fills it before attaching the adapter.
     */
    val appList = ArrayList<ApplicationInfo>()

    override fun getItemCount(): Int {
        return appList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast succeeds because onCreateViewHolder returns only AppItemViewHolder.
        holder as AppItemViewHolder
        val app = appList[position]
        // The icon is loaded on every bind, with no caching in this adapter.
        val drawable = holder.itemView.context.packageManager.getApplicationIcon(app)
        holder.icon.setImageDrawable(drawable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.item_installed_app, parent, false)
        return AppItemViewHolder(item)
    }

    inner class AppItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon = view.findViewById<ImageView>(R.id.appIcon)
    }
}
