/*
 * Equal paths give equal keys of 32 lowercase hex characters.
 */
package app.text

import okio.ByteString.Companion.encodeUtf8

/**
 * Turns a path into a fixed-length key: the MD5 of its UTF-8 bytes, in hex.
 */
object PathKeys {
    fun keyOf(path: String): String = path.encodeUtf8().md5().hex()
}
