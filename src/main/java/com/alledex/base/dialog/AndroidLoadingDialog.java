/*
 * Shows a modal loading dialog with a transparent, title-less window and a fixed hint text.
 * Neither a touch outside the dialog nor the back key closes it, so it stays open until it is
 * dismissed from code.
 */
package com.alledex.base.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alledex.base.R;

public class AndroidLoadingDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    public final String message = "正在加载，请稍后...";

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // By onCreateView the DialogFragment has already built its Dialog, so the window can still
        // be styled before it gets its content.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // This has to run before the dialog receives its content view, which DialogFragment sets
        // only after onCreateView returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        View view = layoutInflater.inflate(R.layout.base_dialog_loading, viewGroup);
        ((TextView) view.findViewById(R.id.tvHint)).setText(this.message);
        // Sends key events to onKey, which blocks the back key in the same way that the
        // outside-touch setting blocks taps.
        dialog.setOnKeyListener(this);
        return view;
    }

    // Consumes the back key so the dialog cannot be dismissed with it.
    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
