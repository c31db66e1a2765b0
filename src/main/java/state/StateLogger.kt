/*
 * Holds one java.util.logging Logger named after this object's class, shared by every caller.
 */
package state

import java.util.logging.Logger

/**
 * The logger that task-state lines go to.
 */
object StateLogger {
    @JvmField
    val logger: Logger = Logger.getLogger(StateLogger::class.java.name)
}
