/*
 * Runs a ten-second timer that ticks each second and moves the shared counter through STEPS = 9
 * steps. onFinish catches up any steps a late tick missed, then sends -1.
 */
package app.speed

import android.os.CountDownTimer
import com.alledex.wifielf.viewmodel.WifiEnhanceViewModelCommon
import kotlin.jvm.internal.Ref

/**
 * Walks the seven enhance items one per second: [taskCallback] gets the name of the item being
 * optimised, [stepCallback] gets 1 to 7 as each item finishes, then 8 (all done) and finally -1.
 */
class EnhanceCountdown(
    private val state: Ref.IntRef,
    private val stepCallback: (Any?) -> Unit,
    private val viewModel: WifiEnhanceViewModelCommon,
    private val taskCallback: (Any?) -> Unit
) : CountDownTimer((STEPS + 1) * 1000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        if (state.element < STEPS) step()
    }

    override fun onFinish() {
        while (state.element < STEPS) step()
        stepCallback(-1)
    }

    /**
     * Starting from 0: step 0 only names item 0, steps 1 to 6 report and name the next item, and
     * steps 7 and 8 only report. taskNames therefore needs seven entries.
     */
    private fun step() {
        // The first tick comes at once on start(): it only names the first item.
        val step = state.element
        state.element = step + 1
        if (step >= 1) stepCallback(step)
        if (step < ITEMS) taskCallback(viewModel.taskNames[step])
    }

    companion object {
        const val ITEMS = 7
        const val STEPS = ITEMS + 2
    }
}
