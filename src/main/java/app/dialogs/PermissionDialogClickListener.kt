/*
 * Answers one PermissionDialog button. Each button gets its own listener, and target chooses the
 * answer passed to the dialog's callback.
 */
package app.dialogs

import android.view.View

class PermissionDialogClickListener(private val dialog: PermissionDialog, private val target: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Target 0 reports false and any other target reports true. The dialog is dismissed before
        // the callback runs.
        when (target) {
            0 -> {
                dialog.dismiss()
                dialog.callback.onResult(false)
            }

            else -> {
                dialog.dismiss()
                dialog.callback.onResult(true)
            }
        }
    }
}
