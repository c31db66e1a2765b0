package app.ui.callbacks

import android.content.Intent
import android.view.View
import com.alledex.wifielf.ui.activities.PingActivity
import com.alledex.wifielf.ui.activities.PingHistoryActivity

class PingClickListener(
    private val activity: PingActivity,
    private val mode: Int,
) : View.OnClickListener {

    /**
     * Mode 0 opens the ping history. Any other mode toggles the ping run.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> activity.startActivity(
                Intent(activity, PingHistoryActivity::class.java)
            )

            else -> {
                // 正在 Ping 时点击为停止并重置界面，否则开始 Ping
                if (activity.viewModel.isPinging) {
                    activity.viewBinding.resultLayout.visibility = View.GONE
                    activity.viewBinding.lossRateText.visibility = View.INVISIBLE
                    activity.viewBinding.avgDelayText.visibility = View.INVISIBLE
                    activity.viewBinding.maxDelayText.visibility = View.INVISIBLE
                    activity.viewBinding.resultRecycler.visibility = View.GONE
                    activity.viewBinding.btnStart.text = "Ping测试"
                    activity.viewBinding.dashboardView.setAngle(0f)
                    activity.viewBinding.tvDelay.text = "0.0"
                    // If the adapter is null, clearing the list is skipped.
                    activity.adapter?.let {
                        it.items.clear()
                        it.notifyDataSetChanged()
                    }
                    // Counters restart at zero so the next run counts from scratch.
                    activity.viewModel.sentCount = 0
                    activity.viewModel.receivedCount = 0
                    // The running task is only flagged as cancelled here. Setting isPinging to
                    // false makes the next tap start a new run.
                    activity.viewModel.pingTask?.cancelled = true
                    activity.viewModel.isPinging = false
                } else {
                    activity.startPing()
                }
            }
        }
    }
}
