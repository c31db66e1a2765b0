/*
 * Serializes objects to JSON with one Gson created on the first toJson call and reused afterwards
 * by the shared instance.
 */
package app.common

import app.ads4.AppUtils
import com.google.gson.Gson

class JsonHelper {
    var gson: Gson? = null

    companion object {
        val instance: Lazy<JsonHelper> = AppUtils.createLazy { JsonHelper() }
    }

    fun toJson(any: Any): String {
        if (gson == null) {
            gson = Gson()
        }
        return gson?.toJson(any) ?: ""
    }
}
