/*
 * Shows speed-test rows with an icon, a label and a result. The result is either a playing loading
 * animation or a delay text. count chooses between the two. Every bind gives the row a new
 * SpeedTestItemClickListener built from this adapter and the bound position.
 */
package com.alledex.wifielf.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.MultiAdListener
import app.click.SpeedTestItemClickListener
import com.airbnb.lottie.LottieAnimationView
import com.alledex.wifielf.R
import app.model.Attribute

class TestSpeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Attribute>()
    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var listener: MultiAdListener

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TestSpeedViewHolder
        val item = items[position]
        // code is passed as a drawable resource id.
        val iconId = item.code
        holder.iconView.setImageResource(iconId)
        val title = item.label
        holder.nameText.text = title
        // count encodes the row state, not only a delay: -1 means running, and -2 and 0 have their
        // own texts below.
        val speed = item.count
        val delayText = holder.delayText
        val animView = holder.animationView
        // -1 means the test is still running, -2 means over 80 ms
        if(speed == -1) {
            animView.visibility = View.VISIBLE
            animView.playAnimation()
            // Only one of the animation and the text is visible at a time.
            delayText.visibility = View.GONE
        } else {
            animView.visibility = View.GONE
            // This stops an animation that a recycled view may still be playing from an earlier
            // binding with -1.
            animView.cancelAnimation()
            delayText.visibility = View.VISIBLE
            when(speed) {
                // 0 shows the placeholder --ms, and -2 shows 80+ms. Any other value, including
                // other negatives, prints the raw number, e.g. 35 gives 35ms.
                0 -> delayText.text = "--ms"
                -2 -> delayText.text = "80+ms"
                else -> delayText.text = "${speed}ms"
            }
        }
        // position is captured at bind time, so after inserts or removals the row needs a rebind
        // for its click to match its item.
        holder.itemView.setOnClickListener(SpeedTestItemClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.item_test_speed_tv, parent, false)
        return TestSpeedViewHolder(item)
    }

    inner class TestSpeedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView = view.findViewById<ImageView>(R.id.app_icon)
        val nameText = view.findViewById<TextView>(R.id.nameText)
        val delayText = view.findViewById<TextView>(R.id.delayText)
        val animationView = view.findViewById<LottieAnimationView>(R.id.animationLoading)
    }
}
