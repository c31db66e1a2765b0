/*
 * Routes clicks on the feedback screen by the mode given at construction: modes 0 to 2 switch to
 * the matching tab, and any other mode acts as submit, which empties both input fields and closes
 * the screen after a short toast.
 */
package app.ui.callbacks

import android.view.View
import android.widget.Toast
import com.alledex.wifielf.R
import com.alledex.wifielf.ui.activities.FeedbackActivity

class FeedbackClickListener(
    private val activity: FeedbackActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> activity.selectTab(0)
            1 -> activity.selectTab(1)
            2 -> activity.selectTab(2)
            else -> {
                // 提交反馈：重置输入、禁用提交按钮，提示后关闭页面
                activity.selectTab(0)
                // The cast picks the setText(CharSequence) overload with null, which leaves the
                // field empty; the email field below is emptied the same way.
                activity.viewBinding.etFeedback.setText(null as String?)
                activity.viewBinding.etEmail.setText(null as String?)
                activity.viewBinding.btnSubmit.isEnabled = false
                Toast.makeText(
                    activity,
                    R.string.feedback_submit_success,
                    Toast.LENGTH_SHORT
                ).show()
                activity.finish()
            }
        }
    }
}
