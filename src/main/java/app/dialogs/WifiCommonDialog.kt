/*
 * Builds a dialog from an inflated view binding. The message and confirm label depend on type:
 * type 1 shows the no-GPS hint with an open button, and type 2 shows centred uninstall text with
 * an uninstall button. Any other type keeps the layout's own texts. The supplied callback runs
 * only when confirm is pressed.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import app.functions.Callback
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.DialogWifiCommonBinding

class WifiCommonDialog(
    context: Context,
    val type: Int,
    val callback: Callback
) : Dialog(context, R.style.Dialog_black) {
    lateinit var viewBinding: DialogWifiCommonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DialogWifiCommonBinding.inflate(
            layoutInflater,
            null,
            false
        )
        // The binding must be assigned before any listener or text is set, because viewBinding is
        // lateinit and reading it earlier throws.
        setContentView(viewBinding.root)
        when (type) {
            // permission
            1 -> {
                viewBinding.contentText.setText(R.string.hint_no_gps)
                viewBinding.confirmButton.setText(R.string.open)
            }
            // 2 uninstall
            2 -> {
                viewBinding.contentText.setText(R.string.uninstall_dlg_content)
                viewBinding.contentText.gravity = Gravity.CENTER
                viewBinding.confirmButton.setText(R.string.uninstall)

            }
        }
        viewBinding.closeImage.setOnClickListener { dismiss() }
        viewBinding.cancelButton.setOnClickListener { dismiss() }
        // Dismissal happens before the callback, so the callback runs with the dialog already
        // closed. Close and cancel never invoke it.
        viewBinding.confirmButton.setOnClickListener {
            dismiss()
            callback.invoke()
        }
    }
}
