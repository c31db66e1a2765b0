/*
 * Serves one callback shape for several view-model uses, picked by index. Indexes 0 and 1 only
 * cast the value to String, and 2 logs it in debug builds. Index 3 and any other index read it as
 * an Int, opening the agreement for 0 and the privacy policy otherwise. A value of the wrong type
 * throws ClassCastException.
 */
package app.service

import android.util.Log
import app.common.CommonUtils

//view model callback
class ViewModelCallback(val index: Int) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (index) {
            0 -> value as String
            1 -> value as String
            2 -> {
                val msg = "uploadEvents response:$value"
                if (CommonUtils.debug) {
                    Log.d("AppEventViewModel", msg)
                }
            }
            3 -> {
                val selected = value as Int
                if (selected == 0) {
                    CommonUtils.openAgreement()
                } else {
                    CommonUtils.openPrivacyPolicy()
                }
            }
            else -> {
                val selected = value as Int
                if (selected == 0) {
                    CommonUtils.openAgreement()
                } else {
                    CommonUtils.openPrivacyPolicy()
                }
            }
        }
    }
}
