/*
 * Routes each click by a mode fixed at construction, and casts target and data to the types that
 * mode expects. Mode 0 opens the detail screen for the WifiBean. Mode 1 offers a connect dialog
 * for a network that is not yet connected. Any other mode runs the wrapped click listener and then
 * dismisses the Snackbar. Both wifi modes reach the screen through the adapter's actionListener
 * fragment and do nothing when that listener or its context is null.
 */
package app.click

import android.content.Intent
import android.os.Build
import android.view.View
import app.dialogs.WifiCommonDialog
import app.dialogs.WifiDialog
import app.model.WifiBean
import app.viewmodel.DispatchLambda
import com.google.android.material.snackbar.Snackbar
import com.alledex.wifielf.ui.activities.WifiDetailActivity
import com.alledex.wifielf.ui.adapter.WifiListAdapter

class WifiItemClickListener(private val mode: Int, private val target: Any, private val data: Any) :
    View.OnClickListener {

    /**
     * This constructor always selects mode 1, the connect path.
     */
    constructor(data: WifiBean, target: WifiListAdapter) : this(1, target, data)

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // 打开wifi详情页
                val listener = (target as WifiListAdapter).actionListener
                if (listener != null) {
                    val fragment = listener.fragment
                    val context = fragment.context
                    if (context != null) {
                        val intent = Intent(context, WifiDetailActivity::class.java)
                        intent.putExtra("wifi_bean_flag", data as WifiBean)
                        fragment.startActivity(intent)
                    }
                }
            }

            1 -> {
                val bean = data as WifiBean
                // Tapping a network that is already connected does nothing.
                if (!bean.connected) {
                    showConnectDialog(bean)
                }
            }

            else -> {
                // Snackbar 的 action 点击
                (data as View.OnClickListener).onClick(v)
                (target as Snackbar).dismiss()
            }
        }
    }

    private fun showConnectDialog(data: WifiBean) {
        val fragment = (target as WifiListAdapter).actionListener?.fragment ?: return
        val context = fragment.context ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later only one WifiCommonDialog is kept on the fragment, so a
            // second tap while it is showing does nothing.
            if (fragment.dialog?.isShowing != true) {
                fragment.context?.let {
                    fragment.dialog = WifiCommonDialog(it, 0, DispatchLambda(5, it))
                    fragment.dialog?.show()
                }
            }
        } else {
            // Below Android 10 the password form dialog handles the connection itself.
            WifiDialog(context, data).show()
        }
    }
}
