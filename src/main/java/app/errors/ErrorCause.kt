package app.errors

/**
 * Why a download task could not start; carried by an error message.
 */
class ErrorCause(message: String) : Exception(message)
