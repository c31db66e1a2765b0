/*
 * Text watcher whose target type depends on kind: kind 0 casts it to FeedbackActivity and
 * re-evaluates the submit button, any other kind casts it to the connect dialog binding. A target
 * of the wrong type throws ClassCastException on the first edit.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.alledex.wifielf.databinding.DialogConnectBinding;
import com.alledex.wifielf.ui.activities.FeedbackActivity;

// kind 0 watches the feedback form, any other kind the connect dialog's input
public final class DialogInputWatcher implements TextWatcher {

    public final int kind;
    public final Object target;

    public DialogInputWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void skipAfterChange(CharSequence s, int start, int before, int count) {}
    private void skipBeforeChange(CharSequence s, int start, int before, int count) {}
    private void skipOnChange(CharSequence s, int start, int before, int count) {}
    private void skipChange(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 0:
                FeedbackActivity.updateSubmitEnabled((FeedbackActivity) this.target);
                return;
            default:
                int len;
                DialogConnectBinding binding;
                binding = (DialogConnectBinding) this.target;
                // Null text counts as length 0. Confirm is enabled at six or more characters, so
                // five stays disabled and six enables it.
                len = s != null ? s.length() : 0;
                binding.confirm.setEnabled(len >= 6);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
