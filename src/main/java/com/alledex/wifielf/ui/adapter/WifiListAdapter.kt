/*
 * Renders Wi-Fi entries as rows with a colored SSID, a signal icon and an action text. The action
 * text's background and label come from the entry's flags. Each bind attaches two
 * WifiItemClickListener instances. The whole row gets one built from 0, this adapter and the item.
 * The action text gets one built from the item and this adapter.
 */
package com.alledex.wifielf.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.WifiItemClickListener
import com.alledex.wifielf.R
import app.ui.listeners.BannerAdListener
import app.model.WifiBean

/**
 * Each WifiBean supplies ssid as the title text, level as the signal level, and secure and connected
 * for the action button.
 */
class WifiListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<WifiBean>()
    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var actionListener: BannerAdListener

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as WifiViewHolder
        val item = items[position]
        val title = item.ssid
        val ssidText = holder.ssidText
        ssidText.text = title
        val secure = item.secure
        // Both branches set a color, so a recycled row never keeps the color of its previous
        // entry.
        ssidText.setTextColor(holder.itemView.context.getColor(
            if(secure) R.color.text_color_highlight else R.color.text_color_gray_600
        ))
        // Signal level 1..3, anything else shows the empty icon
        val iconId = when(item.level) {
            1 -> R.mipmap.wifi_low
            2 -> R.mipmap.wifi_mid
            3 -> R.mipmap.wifi_hi
            else -> R.mipmap.wifi_none
        }
        holder.signalIcon.setImageResource(iconId)
        // Secure entries get the solid blue background and the rest get the bordered variant, so
        // background and label change together.
        val actionBack = if(secure) R.drawable.bg_solid_blue_r5 else R.drawable.bg_solid_blue_r5_border
        val actionText = holder.actionText
        actionText.setBackgroundResource(actionBack)
        // secure is checked before connected, so a secure network shows input_password even when
        // connected is true.
        actionText.setText(if(secure) R.string.input_password
        else if(item.connected) R.string.connected else R.string.connect)
        // New listeners replace those of the previous item on every bind, so a recycled row acts
        // on the entry it now shows.
        holder.itemView.setOnClickListener(WifiItemClickListener(0, this, item))
        actionText.setOnClickListener(WifiItemClickListener(item, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.item_wifi, parent, false)
        return WifiViewHolder(item)
    }

    inner class WifiViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ssidText = view.findViewById<TextView>(R.id.titleText)
        val signalIcon = view.findViewById<ImageView>(R.id.signalIcon)
        val actionText = view.findViewById<TextView>(R.id.actionText)
    }
}
