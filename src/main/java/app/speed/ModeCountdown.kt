/*
 * Runs a timer of STEPS + 1 intervals of stepSeconds each. The shared counter state must start at
 * 0 for steps 1 to 4 all to be reported.
 */
package app.speed

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Ref

/**
 * Drives a four-step simulated check. Every [stepSeconds] seconds the shared [state] counts one
 * step and [callback] gets that step number (1 to 4); when the time is up it gets -1. The view
 * model owns the timer (it cancels it when its screen goes).
 */
class ModeCountdown(
    private val state: Ref.IntRef,
    private val callback: (Int) -> Any?,
    viewModel: ViewModel,
    stepSeconds: Int = 1
) : CountDownTimer((STEPS + 1) * stepSeconds * 1000L, stepSeconds * 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // The first tick comes at once on start(), so steps are reported from the second tick on.
        val step = state.element
        state.element = step + 1
        // With stepSeconds 1 and state 0, the ticks at 0, 1, 2, 3 and 4 s see steps 0 to 4, with
        // step 0 silent; -1 follows at 5 s.
        if (step in 1..STEPS) callback(step)
    }

    override fun onFinish() {
        // A busy main thread can swallow a tick: the steps not yet reported come before the end.
        while (state.element <= STEPS) {
            val step = state.element
            state.element = step + 1
            if (step >= 1) callback(step)
        }
        callback(-1)
    }

    companion object {
        const val STEPS = 4
    }
}
