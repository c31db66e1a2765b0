/*
 * Adapts the OAID callback interface to a Kotlin function. Only kind 1 writes to the default MMKV
 * store; any other kind just passes the id on.
 */
package support

import app.oaid.OaidCallback
import com.tencent.mmkv.MMKV

/**
 * Kind 1 hands the OAID to a Kotlin callback, keeping a non-empty id as "sp_user_oaid" so later
 * fetches answer from the store. A null id reaches the callback as "".
 */
class CallbackWrapper(val kind: Int, val callback: (oaid: String) -> Unit) : OaidCallback {

    override fun onOaid(oaid: String?) {
        val id = oaid ?: ""
        // For example, kind 1 with "abc" stores the id and then calls back with "abc", while kind
        // 2 with the same id only calls back.
        if (kind == 1 && id.isNotEmpty()) {
            MMKV.defaultMMKV().putString("sp_user_oaid", id)
        }
        callback.invoke(id)
    }
}
