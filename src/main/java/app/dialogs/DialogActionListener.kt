/*
 * Click listener that dismisses the owning WifiCommonDialog. For kind 0 or 1 it only dismisses;
 * for any other kind it also runs the dialog's callback after dismissing.
 */
package app.dialogs

import android.app.Dialog
import android.view.View

class DialogActionListener(
    val owner: WifiCommonDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val dialog: Dialog = owner
                dialog.dismiss()
            }
            1 -> {
                val dialog: Dialog = owner
                dialog.dismiss()
            }
            else -> {
                val dialog = owner
                dialog.dismiss()
                dialog.callback.invoke()
            }
        }
    }
}
