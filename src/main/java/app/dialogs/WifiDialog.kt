/*
 * Builds its content in onCreate from the mode set by the constructor, inflating either the
 * connect layout or the welfare layout into the public binding, which click listeners cast back to
 * the matching type. The connect form uses the WifiConnectDialog style and puts the network's SSID
 * into the title. Its close, password toggle and confirm buttons get ConnectDialogClickListener
 * codes 0, 1 and 2, and the password field gets a DialogInputWatcher. The welfare layout uses the
 * default style, records in MMKV that it has been shown, and wires link, confirm and close to
 * WelfareDialogClickListener codes 0, 1 and 2.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.ads.MultiAdListener
import app.model.WifiBean
import app.ui.callbacks.DialogInputWatcher
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.DialogConnectBinding
import com.alledex.wifielf.databinding.DialogWelfareBinding
import com.tencent.mmkv.MMKV

/**
 * One dialog class with two layouts: WifiBean data gives the connect form (mode 0),
 * MultiAdListener data gives the welfare layout (mode 1).
 */
class WifiDialog : Dialog {
    private val mode: Int
    /**
     * Set only in onCreate, so reading it before the dialog is created throws, because it is
     * lateinit.
     */
    lateinit var binding: ViewBinding
    /**
     * Holds a WifiBean in mode 0 and a MultiAdListener in mode 1, so readers must cast by mode.
     */
    val data: Any

    constructor(context: Context, data: MultiAdListener) : super(context) {
        mode = 1
        this.data = data
    }

    constructor(context: Context, data: WifiBean) : super(
        context,
        R.style.WifiConnectDialog
    ) {
        mode = 0
        this.data = data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        when (mode) {
            0 -> {
                super.onCreate(savedInstanceState)


                binding = DialogConnectBinding.inflate(layoutInflater, null, false)

                val view = binding.root
                setContentView(view)

                // The connect form ignores back presses and closes only through its own buttons.
                setCancelable(false)

                (binding as DialogConnectBinding).title.text =
                    String.format(context.getString(R.string.connect_wifi_title),(data as WifiBean).ssid)

                (binding as DialogConnectBinding).close.setOnClickListener(
                    ConnectDialogClickListener(
                        this,
                        0
                    )
                )
                (binding as DialogConnectBinding).passwordToggle.setOnClickListener(
                    ConnectDialogClickListener(
                        this,
                        1
                    )
                )
                (binding as DialogConnectBinding).password.addTextChangedListener(
                    DialogInputWatcher(1, binding)
                )
                (binding as DialogConnectBinding).confirm.setOnClickListener(
                    ConnectDialogClickListener(
                        this,
                        2
                    )
                )

            }
            else -> {
                super.onCreate(savedInstanceState)


                binding = DialogWelfareBinding.inflate(layoutInflater, null, false)

                // A transparent window lets the welfare layout's own shape show against the
                // screen.
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                setContentView((binding as DialogWelfareBinding).root)

                setCanceledOnTouchOutside(false)
                setCancelable(false)
                // Shown once: Main's start-up check reads this flag before offering the dialog.
                MMKV.defaultMMKV().putBoolean("sp_have_show_vip_dlg", true)

                (binding as DialogWelfareBinding).linkText.setOnClickListener(
                    WelfareDialogClickListener(
                        this, 0
                    )
                )
                (binding as DialogWelfareBinding).confirm.setOnClickListener(
                    WelfareDialogClickListener(
                        this, 1
                    )
                )
                (binding as DialogWelfareBinding).close.setOnClickListener(
                    WelfareDialogClickListener(
                        this, 2
                    )
                )
            }
        }
    }
}
