/*
 * Shows a permission explanation whose text depends on type: 1000 gives the camera tip, 1002 the
 * location tip and any other value the common tip. The close and confirm buttons get
 * PermissionDialogClickListener with codes 0 and 1, and type and callback are public properties of
 * the dialog.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.version.ResultCallback
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.DialogPermissionBinding

class PermissionDialog(context: Context, val type: Int, val callback: ResultCallback) :
    Dialog(context) {
    private lateinit var binding: DialogPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = DialogPermissionBinding.inflate(layoutInflater, null, false)

        // The window background is made transparent, so only the inflated layout is drawn.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(binding.root)

        // Both back presses and touches outside the dialog are ignored.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        when (type) {
            1000 -> {
                binding.content.setText(R.string.permission_camera_tip)
            }
            1002 -> {
                binding.content.setText(R.string.permission_location_tip)
            }
            else -> {
                binding.content.setText(R.string.permission_common_tip)
            }
        }

        binding.close.setOnClickListener(PermissionDialogClickListener(this, 0))
        binding.confirm.setOnClickListener(PermissionDialogClickListener(this, 1))

    }
}
