package app.dialogs

import android.view.View
import app.ads.MultiAdListener

class DialogClickListener(
    val owner: WifiDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kinds 0 and 1 both report true to the MultiAdListener held in owner.data; any other kind
        // only dismisses.
        when (kind) {
            0 -> {
                val dlg = owner
                val listener = dlg.data as MultiAdListener
                listener.onResult(true)
            }
            1 -> {
                val dlg = owner
                val listener = dlg.data as MultiAdListener
                listener.onResult(true)
            }
            else -> {
                owner.dismiss()
            }
        }
    }
}
