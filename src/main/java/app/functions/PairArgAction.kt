package app.functions

/**
 * A two-argument action, such as a connection flag and a name.
 */
typealias PairArgAction = (Any?, Any?) -> Any?
