/*
 * Finds the Activity behind a clicked view and finishes it.
 */
package listeners

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

/**
 * Click listener of a screen's header button; kind tells the buttons apart (3: the ping screen's,
 * 4: the scan screen's back). Each of them closes the screen the view belongs to.
 */
class CloseScreenClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        var context = v.context
        // Unwraps wrapped contexts until it reaches an Activity; if it reaches none, nothing
        // closes.
        while (context !is Activity && context is ContextWrapper) {
            context = context.baseContext
        }
        (context as? Activity)?.finish()
    }
}
