/*
 * Lets callers make fresh containers without knowing their concrete type.
 */
package app.factory

/**
 * Makes a new empty container object.
 */
interface IdProvider {
    fun createContainer(): Any
}
