/*
 * Handles two buttons on the ping screen: mode 0 opens the ping history, and any other mode
 * toggles a ping run. Stopping hides the results and the list, resets the gauge to angle 0 and the
 * reading to "0.0", and then resets the view model's state. Starting is left to
 * PingActivity.startPing.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import com.alledex.wifielf.ui.activities.PingActivity
import com.alledex.wifielf.ui.activities.PingHistoryActivity

class PingClickListener(
    private val activity: PingActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> activity.startActivity(
                Intent(activity, PingHistoryActivity::class.java)
            )

            else -> {
                // 正在 Ping 时点击为停止并重置界面，否则开始 Ping
                if (activity.viewModel.isPinging) {
                    activity.viewBinding.arcLayout.visibility = View.GONE
                    activity.viewBinding.qualityText.visibility = View.INVISIBLE
                    activity.viewBinding.headerImage.visibility = View.INVISIBLE
                    activity.viewBinding.hostText.visibility = View.INVISIBLE
                    activity.viewBinding.recyclerView.visibility = View.GONE
                    activity.viewBinding.actionButton.text = "Ping测试"
                    activity.viewBinding.arcProgressView.setAngle(0f)
                    activity.viewBinding.textView.text = "0.0"
                    // The items are cleared in place and the whole list is refreshed at once,
                    // since every row goes away.
                    activity.adapter?.let {
                        it.items.clear()
                        it.notifyDataSetChanged()
                    }
                    // The run is kept in the history, then counters restart at zero so the next
                    // run counts from scratch.
                    activity.viewModel.keepRun()
                    activity.viewModel.totalCount = 0
                    activity.viewModel.successCount = 0
                    activity.viewModel.delaySum = 0f
                    // Only a flag is set on the job, and the ?. skips this when no job exists.
                    // isPinging is set to false last, so the next click takes the start branch.
                    activity.viewModel.job?.cancelled = true
                    activity.viewModel.isPinging = false
                } else {
                    activity.startPing()
                }
            }
        }
    }
}
