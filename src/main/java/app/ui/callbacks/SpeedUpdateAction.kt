/*
 * Applies two-argument updates to lists on two screens, and mode picks both the screen and the
 * argument types. Mode 0 takes a name and an IP address and appends a required Header row to
 * NetRubbingActivity's list. Any other mode takes a position and a progress value and sets that
 * Attribute row's count on TestSpeedActivity.
 */
package app.ui.callbacks

import app.model.Attribute
import app.model.Header
import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.ui.activities.NetRubbingActivity
import com.alledex.wifielf.ui.activities.TestSpeedActivity

class SpeedUpdateAction(
    private val activity: BaseActivity,
    private val mode: Int,
) : (Any, Any) -> Unit {

    override fun invoke(netName: Any, ipAddress: Any) {
        when (mode) {
            0 -> {
                val name = netName as String
                val ip = ipAddress as String
                // These casts throw ClassCastException when the activity or the arguments do not
                // match mode 0.
                val rubbingActivity = activity as NetRubbingActivity
                val header = Header()
                rubbingActivity.searchText = name
                header.key = ip
                header.value = name
                header.required = true
                rubbingActivity.adapter?.let { adapter ->
                    adapter.items.add(header)
                    // Only the appended row is inserted. With 3 items after the add, that is
                    // index 2.
                    adapter.notifyItemInserted(adapter.items.size - 1)
                }
            }

            else -> {
                val position = netName as Int
                val progress = ipAddress as Int
                val speedActivity = activity as TestSpeedActivity
                // position must index an existing Attribute row, or the lookup or the cast below
                // throws.
                speedActivity.adapter?.let { adapter ->
                    (adapter.items[position] as Attribute).count = progress
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }
}
