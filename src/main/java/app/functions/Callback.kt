package app.functions

/**
 * A no-argument action. Any Kotlin function value of that shape fits, whatever it returns.
 */
typealias Callback = () -> Any?
