/*
 * Shows network-check progress on NetCheckActivity. Mode 0 swaps a finished step's spinner for its
 * result view, or hides the checking animation and text and shows the action view when the check
 * ends. Any other mode hands the value to UiTask, which fills in step 4.
 */
package app.ui.callbacks

import android.view.View
import com.alledex.wifielf.ui.activities.NetCheckActivity

class NetCheckStateAction(
    private val activity: NetCheckActivity,
    private val mode: Int,
) : (Int) -> Unit {

    /**
     * In mode 0, count is the finished step (1 to 3) or -1 when the countdown ends the check, and
     * other values are ignored. Otherwise
     * count is forwarded to UiTask as the step-4 delay.
     */
    override fun invoke(count: Int) {
        when (mode) {
            0 -> {
                // 某一检测步骤完成：停止动画，隐藏加载视图并显示完成视图
                when (count) {
                    1 -> {
                        // The ?. skips cancelling when no animation exists for this step; steps 2
                        // and 3 work the same way.
                        activity.viewModel.rotateAnimation1?.cancel()
                        activity.viewBinding.ivLoading1.visibility = View.GONE
                        activity.viewBinding.tvResult1.visibility = View.VISIBLE
                    }

                    2 -> {
                        activity.viewModel.rotateAnimation2?.cancel()
                        activity.viewBinding.ivLoading2.visibility = View.GONE
                        activity.viewBinding.tvResult2.visibility = View.VISIBLE
                    }

                    3 -> {
                        activity.viewModel.rotateAnimation3?.cancel()
                        activity.viewBinding.ivLoading3.visibility = View.GONE
                        activity.viewBinding.tvResult3.visibility = View.VISIBLE
                    }

                    -1 -> {
                        activity.viewBinding.lottieView.visibility = View.GONE
                        activity.viewBinding.tvChecking.visibility = View.GONE
                        activity.viewBinding.tvAction.visibility = View.VISIBLE
                    }
                }
            }

            else -> {
                // runOnUiThread runs the task at once when already on the main thread and posts it
                // there from any other thread, so the views are only touched on the UI thread.
                activity.runOnUiThread(UiTask(activity, count, 0))
            }
        }
    }
}
