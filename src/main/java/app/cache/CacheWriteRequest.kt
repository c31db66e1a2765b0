package app.cache

/** The cache write that TeeSource feeds and aborts on failure: okhttp's own cache request. */
typealias CacheWriteRequest = okhttp3.internal.cache.CacheRequest
