/*
 * Handles a tap on a speed-test row by setting that row's Attribute count to -1, redrawing the
 * row, then passing its position to the adapter's listener, if one is set.
 */
package app.click

import android.view.View
import app.model.Attribute
import com.alledex.wifielf.ui.adapter.TestSpeedAdapter

class SpeedTestItemClickListener(private val adapter: TestSpeedAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        (adapter.items[position] as Attribute).count = -1
        adapter.notifyItemChanged(position)
        adapter.listener?.onResult(position)
    }
}
