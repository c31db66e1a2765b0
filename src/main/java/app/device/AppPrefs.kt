/*
 * Reads strings, booleans and longs from the default MMKV store. Each read falls back to a default
 * when the key is absent.
 */
package app.device

import com.tencent.mmkv.MMKV

/**
 * The app's stored flags and times, kept in the default MMKV. [mode] is the mode the store was
 * opened with (4 = multi-process, as CommonUtils.prefs).
 */
class AppPrefs(val mode: Int) {
    // An absent key reads as [default].
    fun get(key: String, default: String): String {
        // decodeString is nullable, so the elvis restores the default.
        return MMKV.defaultMMKV().decodeString(key, default) ?: default
    }

    companion object {
        // An absent key reads as false.
        @JvmStatic
        fun getBoolean(source: AppPrefs, key: String): Boolean {
            // source is not read; the value always comes from the default store.
            return MMKV.defaultMMKV().decodeBool(key, false)
        }

        // An absent key reads as 0.
        @JvmStatic
        fun getLong(key: String): Long {
            return MMKV.defaultMMKV().decodeLong(key, 0L)
        }
    }
}
