package app.viewmodel

import android.util.Base64
import app.device2.ViewCallbackLambda
import app.common.CommonUtils
import app.common.JsonHelper
import app.ui.AppContext
import com.google.gson.Gson
import com.alledex.base.beans.AdConfigBean
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.internal.Ref

class CloudConfigErrorHandler(
    private val callback: ViewCallbackLambda,
    private val durationRef: Ref.LongRef,
    private val startRef: Ref.LongRef
) : Function2<String, String, Unit> {
    /**
     * A failed fetch is answered with the bundled config, so the callback gets a config on both
     * success and error.
     */
    override fun invoke(code: String, msg: String) {
        val errorMsg = "getConfig error,code:$code,msg:$msg"
        if (CommonUtils.debug) {
            android.util.Log.e("CloudConfigViewModel", errorMsg)
        }
        // Fall back to the encrypted config bundled in the assets
        val content = CommonUtils.readAssetText(AppContext.getContext(), "bg.png")
        val key = "SHA-256"
        val str = "AES"
        val strPwd = "<config-password>"
        var textContent: String? = null
        try {
            // The AES key is the SHA-256 digest of the password's UTF-8 bytes, 32 bytes long,
            // which selects AES-256.
            val md = MessageDigest.getInstance(key)
            val pwdBytes = strPwd.toByteArray(Charset.forName("UTF-8"))
            md.update(pwdBytes, 0, pwdBytes.size)
            val keyBytes = md.digest()
            val skeySpec = SecretKeySpec(keyBytes, str)
            textContent = String(
                Cipher.getInstance("AES/CBC/PKCS7Padding").apply {
                    init(Cipher.DECRYPT_MODE, skeySpec, IvParameterSpec(CommonUtils.zeroBytes))
                }.doFinal(Base64.decode(content, Base64.NO_WRAP)),
                Charset.forName("UTF-8")
            )
        } catch (e: UnsupportedEncodingException) {
            throw GeneralSecurityException(e)
        }
        val content2ErrorMsg = "getConfig error,content2>$textContent"
        if (CommonUtils.debug) {
            android.util.Log.e("CloudConfigViewModel", content2ErrorMsg)
        }
        val jsonHelper = JsonHelper.instance.value
        // Gson is created on first use and stored back, so later calls reuse the same instance.
        if (jsonHelper.gson == null) {
            jsonHelper.gson = Gson()
        }
        val gson = jsonHelper.gson!!
        callback.invoke(gson.fromJson(textContent, AdConfigBean::class.java))
        durationRef.element = System.currentTimeMillis() - startRef.element
        // The fail event carries the server's code and msg, not the outcome of the fallback.
        CommonUtils.tracker.reporter.trackEvent(
            "CONFIG_GET_FAIL",
            "app",
            mapOf(
                "duration" to durationRef.element,
                "error_code" to code,
                "error_msg" to msg
            )
        )
    }
}
