/*
 * Handles a WifiDialog button by kind. The first two kinds answer true through the listener held
 * in the dialog's data; every other kind only closes the dialog.
 */
package app.dialogs

import android.view.View
import app.ads.MultiAdListener

class WelfareDialogClickListener(
    val owner: WifiDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kinds 0 and 1 both report true to the MultiAdListener held in owner.data; any other kind
        // only dismisses.
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if data holds anything other than a
                // MultiAdListener.
                val listener = owner.data as MultiAdListener
                listener.onResult(true)
            }
            1 -> {
                val listener = owner.data as MultiAdListener
                listener.onResult(true)
            }
            else -> {
                owner.dismiss()
            }
        }
    }
}
