package app.cache

/** State of a cache that its file sinks report into. */
interface SyncState {
    /** Set when a write to the cache's files failed. */
    var hasErrors: Boolean
}
