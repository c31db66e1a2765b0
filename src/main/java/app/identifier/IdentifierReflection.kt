/*
 * Loads an optional provider class on first use, then one instance of it and its getOAID(Context)
 * method. A failing step leaves its own value null, and a null class makes both later values null.
 */
package app.identifier

import android.content.Context
import java.lang.reflect.Method

/**
 * The device's OAID provider class, looked up once by reflection; all null where the device has
 * none.
 */
object IdentifierReflection {
    val providerClass: Class<*>? = try {
        Class.forName("com.android.id.impl.IdProviderImpl")
    } catch (e: Exception) {
        null
    }

    val provider: Any? = try {
        providerClass?.newInstance()
    } catch (e: Exception) {
        null
    }

    val getOaidMethod: Method? = try {
        providerClass?.getMethod("getOAID", Context::class.java)
    } catch (e: Exception) {
        null
    }
}
