package app.state

/**
 * The named owner that an ObservedItem reports to; the name labels its log lines.
 */
class Observer(val name: String)
