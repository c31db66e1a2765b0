/*
 * Wraps one UI action as a Runnable, with mode picking the target: mode 0 shows the step-4 delay
 * on NetCheckActivity, mode 1 reports a font failure with value as the reason, and other modes set
 * a side sheet's state to value.
 */
package app.ui.callbacks

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.sidesheet.SideSheetBehavior
import com.alledex.wifielf.ui.activities.NetCheckActivity

class UiTask(
    private val target: Any,
    private val value: Int,
    private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> (target as NetCheckActivity).userTouched(value)

            // 交给库类中对应的回调处理
            1 -> (target as ResourcesCompat.FontCallback).onFontRetrievalFailed(value)

            else -> (target as SideSheetBehavior<*>).setState(value)
        }
    }

    /**
     * Writes the delay as, for example, "35 ms", then leaves only the done view of step 4 visible.
     */
    private fun NetCheckActivity.userTouched(delayMs: Int) {
        viewBinding.delayText.text = "$delayMs ms"
        viewBinding.step4Loading.visibility = View.GONE
        viewBinding.step4Hint.visibility = View.GONE
        viewBinding.step4Done.visibility = View.VISIBLE
    }
}
