/*
 * Watches the feedback text, showing a live character count against 500 and re-evaluating the
 * submit button.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.alledex.wifielf.databinding.ActivityFeedbackBinding;
import com.alledex.wifielf.ui.activities.FeedbackActivity;

public final class FeedbackTextWatcher implements TextWatcher {

    public final FeedbackActivity activity;
    public final ActivityFeedbackBinding binding;

    public FeedbackTextWatcher(FeedbackActivity activity, ActivityFeedbackBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int len;
        len = s != null ? s.length() : 0;
        // For example, 42 characters shows "42/500".
        binding.hintText.setText(len + "/500");
        FeedbackActivity.updateSubmitEnabled(activity);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Submit state is also re-evaluated before each change, not only after.
        FeedbackActivity.updateSubmitEnabled(activity);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
