package app.viewmodel

import app.common.CommonUtils

class UploadErrorHandler : Function2<String, String, Unit> {
    /**
     * Only logged in debug builds; otherwise the error is dropped and nothing is retried.
     */
    override fun invoke(code: String, msg: String) {
        val errorMsg = "uploadEvents error,code:$code,msg:$msg"
        if (CommonUtils.debug) android.util.Log.e("AppEventViewModel", errorMsg)
        return Unit
    }
}
