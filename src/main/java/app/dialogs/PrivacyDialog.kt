/*
 * Builds the consent prompt from a view binding on a transparent window and wires its four
 * controls. The consent flag is written before onAgree runs, so code started by onAgree already
 * sees it.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.alledex.wifielf.databinding.DialogPrivacyBinding
import com.tencent.mmkv.MMKV

/**
 * Asks for consent to the user agreement and the privacy policy. The links report 0 (agreement)
 * or 1 (privacy policy) to onLink. Agree stores sp_agree_privacy, closes the dialog and runs
 * onAgree; disagree closes it and leaves the host screen, as the app cannot go on without consent.
 */
class PrivacyDialog(val activity: Activity, val onAgree: () -> Any?, val onLink: (Any) -> Unit) :
    Dialog(activity) {
    private lateinit var binding: DialogPrivacyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogPrivacyBinding.inflate(layoutInflater)

        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(binding.root)

        // Only the two buttons close the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        binding.agreementLink.setOnClickListener { onLink(0) }
        binding.privacyLink.setOnClickListener { onLink(1) }
        binding.agree.setOnClickListener {
            // Stored before dismiss and onAgree, so the consent stays recorded whatever onAgree
            // does.
            MMKV.defaultMMKV().putBoolean("sp_agree_privacy", true)
            dismiss()
            onAgree()
        }
        binding.disagree.setOnClickListener {
            dismiss()
            activity.finish()
        }
    }
}
