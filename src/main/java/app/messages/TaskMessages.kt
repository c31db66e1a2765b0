/*
 * Message types for a download task's state changes, plus one shared dispatcher. Each state has
 * Int and Long byte-count forms, and resumable and NoResume forms, told apart only by the flag
 * passed to the base class. Senders call StreamResponse.dispatcher.dispatch. The receiver set at
 * that moment gets the message, and with none set the message is dropped.
 */
package app.messages

import app.errors.ErrorCause

/**
 * A download task's state change, sent to StreamResponse.dispatcher. The NoResume forms are for
 * tasks whose server does not support resuming.
 */
abstract class TaskMessage(val id: Int, val resumable: Boolean)

/** The task could not start; soFarBytes fit in an Int. */
class ErrorMessage(id: Int, val soFarBytes: Int, val cause: ErrorCause) : TaskMessage(id, true)

/** The task could not start; soFarBytes need a Long. */
class LongErrorMessage(id: Int, val soFarBytes: Long, val cause: ErrorCause) : TaskMessage(id, true)

/** The target file already exists (reused), totalBytes long. */
class ExistingMessage(id: Int, val reused: Boolean, val totalBytes: Int) : TaskMessage(id, true)
class ExistingMessageNoResume(id: Int, val reused: Boolean, val totalBytes: Int) : TaskMessage(id, false)
class ExistingLongMessage(id: Int, val reused: Boolean, val totalBytes: Long) : TaskMessage(id, true)
class ExistingLongMessageNoResume(id: Int, val reused: Boolean, val totalBytes: Long) : TaskMessage(id, false)

/** The same task is already running, at soFarBytes of totalBytes. */
class TaskStateMessage(id: Int, val soFarBytes: Int, val totalBytes: Int) : TaskMessage(id, true)
class TaskStateMessageNoResume(id: Int, val soFarBytes: Int, val totalBytes: Int) : TaskMessage(id, false)
class TaskStateLong(id: Int, val soFarBytes: Long, val totalBytes: Long) : TaskMessage(id, true)
class TaskStateLongNoResume(id: Int, val soFarBytes: Long, val totalBytes: Long) : TaskMessage(id, false)

/** Hands each message to the receiver, if one is set. */
class MessageDispatcher {
    /**
     * Volatile, so a receiver set on one thread is seen by dispatch on another. The safe call
     * reads it once, so a concurrent swap cannot null it mid-call.
     */
    @Volatile
    var receiver: ((TaskMessage) -> Unit)? = null

    fun dispatch(message: TaskMessage) {
        receiver?.invoke(message)
    }
}

object StreamResponse {
    @JvmField
    val dispatcher = MessageDispatcher()
}
