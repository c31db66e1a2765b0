package app.taskmodel

import java.util.concurrent.atomic.AtomicLong

/**
 * One download task: its id, the path it downloads to, the bytes it has so far and its total.
 */
class TaskModel(
    val id: Int,
    val path: String?,
    val downloaded: AtomicLong = AtomicLong(),
    var totalBytes: Long = 0L
)
